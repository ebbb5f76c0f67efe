/*
 * Fetches the click-egg prize history from the server and hands it to a caller's handler as a list
 * of prize beans. The request is posted through the shared HTTP engine. The string response is
 * parsed inside the callback before the caller is notified, so the caller receives either typed
 * beans or the failure code, message and extra.
 */
package com.galnotec.live.games.clickegg.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.games.clickegg.bean.ClickEggPrizeBean;

import java.util.List;

public class ClickEggHistoryModel extends WboModel implements IClickEggHistoryModel {

    @Override
    public void loadPrizeHistory(final VLAsyncHandler<List<ClickEggPrizeBean>> handler) {
        // The parameter map is built with no extra entries passed in; the anonymous handler turns
        // the raw response into the caller's result.
        WboHttpEngine.getInstance().post(UrlConstants.CLICK_EGG_HISTORY, WboHttpEngine.getInstance().buildParams(null), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                // A null caller handler means the outcome of either branch is simply dropped.
                if (!success) {
                    if (handler != null) {
                        handler.notifyFailure(getCode(), getMessage(), getExtra());
                    }
                } else {
                    if (handler != null) {
                        // Reads the "list" array from the top-level JSON object of the response
                        // body and maps each element to a ClickEggPrizeBean.
                        List<ClickEggPrizeBean> prizes = VLJsonParseUtils.parseJsonArray2List(
                                VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "list"),
                                ClickEggPrizeBean.class);
                        handler.notifySuccess(prizes);
                    }

                }
            }
        });
    }
}
