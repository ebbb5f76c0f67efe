/*
 * Fetches the label catalogue over HTTP and returns it as a list of LableListBean groups.
 * requestLableList posts to the label-list URL with plain params built from null. On success it
 * reads the "list" array from the response JSON and parses each element into a LableListBean.
 */
package com.galnotec.live.room.lable.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.lable.bean.LableListBean;

import java.util.List;

public class LableModel implements ILableModel {

    public void requestLableList(final VLAsyncHandler<List<LableListBean>> handler) {
        WboHttpEngine.getInstance().post(UrlConstants.LABLE_LIST,
                WboHttpEngine.getInstance().buildPlainParams(null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        // On failure the result code, message and error code go straight to the
                        // caller's handler, and nothing is parsed.
                        if (!success) {
                            if (handler != null) {
                                handler.onError(getResultCode(), getErrorMessage(), getErrorCode());
                            }
                            return;
                        }
                        List<LableListBean> list = VLJsonParseUtils.parseJsonArray2List(
                                VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getData()), "list"),
                                LableListBean.class);
                        // A null handler is allowed; the request still runs and its result is
                        // dropped.
                        if (handler != null) {
                            handler.onSuccess(list);
                        }
                    }
                });

    }
}
