/*
 * Fetches a room's paper-crane accumulation state. loadAccumulate puts the imei, roomId and
 * loginId into a map, builds a signed URL from it and issues a GET. It then turns the JSON reply
 * into an OrigamiAccumulateBean for the caller's handler.
 */
package com.galnotec.live.room.origami.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLAppInfo;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.room.origami.bean.OrigamiAccumulateBean;

import java.util.HashMap;
import java.util.Map;

public class OrigamiModel extends BaseModel {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 获取直播间累计信息
    public void loadAccumulate(long roomId, final VLAsyncHandler<OrigamiAccumulateBean> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", VLAppInfo.appIMEI());
        params.put("roomId", roomId + "");
        String loginID = LoginModel.getInstance().getLoginId();
        params.put("loginId", loginID);

        // The finished parameter map is passed into the URL builder here, so a parameter added
        // after this line would not reach the request.
        WboHttpEngine scheme = WboHttpEngine.createSchemeRegistry();
        String url = scheme.buildSignedUrl(UrlConstants.S, params);
        // A second engine instance sends the GET. Its inner handler has no context of its own and
        // only relays the outcome: a failure forwards the response, message and error code, and a
        // success parses the body with json2Obj. With a null handler, the reply is dropped in both
        // cases.
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (!isSuccess) {
                    if (handler != null) {
                        handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                    }
                } else {
                    if (handler != null) {
                        OrigamiAccumulateBean info = VLJsonParseUtils.json2Obj(getResult(), OrigamiAccumulateBean.class);
                        handler.notifySuccess(info);
                    }
                }
            }

        });
    }

}
