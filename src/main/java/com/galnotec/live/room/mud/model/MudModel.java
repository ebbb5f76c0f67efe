/*
 * Fetches the mud list over HTTP and passes it, parsed into MudBean objects, to the caller's
 * handler. The single shared instance is built on the first call to getInstance, through the
 * holder class.
 */
package com.galnotec.live.room.mud.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.mud.bean.MudBean;

import java.util.List;

/**
 * Mud流程 model
 */
public class MudModel extends WboModel {

    private static final class MudModelHolder {
        public static MudModel instance = new MudModel();
    }

    public static MudModel getInstance() {
        return MudModelHolder.instance;
    }

    public void loadMudList(final VLAsyncHandler handler) {
        WboHttpEngine.createSchemeRegistry().get(UrlConstants.MUD_LIST, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    // Reads the "list" array from the JSON response body and maps each element to
                    // a MudBean.
                    List<MudBean> muds = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()),"list"), MudBean.class);
                    // A null handler is allowed; the result or error is then dropped.
                    if (handler != null) {
                        handler.notifySuccess(muds);
                    }
                } else {
                    if (handler != null) {
                        handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                    }
                }
            }
        });
    }

}
