/*
 * Sends a user's feedback form to the server as a signed GET request and reports the result to the
 * caller's handler. The five fields become query parameters, the URL is signed, and the reply is
 * reduced to success or an error code, message and type.
 */
package com.galnotec.live.setting.faceback.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;

import java.util.HashMap;

public class FaceBackModel extends BaseModel implements IFaceBackModel {
    @Override
    public void submitFeedback(String deviceVersion, String devices, String deviceName, String feedback
            , String contactInfo, final VLAsyncHandler<Boolean> handler){
        // Appending "" turns a null deviceVersion into the text "null" rather than putting null
        // into the parameter map.
        HashMap<String, String> params = VLUtils.getParams("deviceVersion", deviceVersion + ""
                , "devices", devices
                , "deviceName", deviceName
                , "feedback", feedback
                , "contactInfo", contactInfo
        );
        String signUrl = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.FEEDBACK_URL, params);
        WboHttpEngine.createSchemeRegistry().get(signUrl, new VLAsyncHandler<String>(null, 1){
            @Override
            protected void onResult(boolean isSuccess){
                if (!isSuccess){
                    if (handler != null) {
                        handler.handlerError(getCode(), getErrorMessage(), getErrorType());
                    }
                    return;
                }
                // On this path isSuccess is always true, so callers only ever receive true; the
                // response body is not read.
                if (handler != null) {
                    handler.handlerSuccess(isSuccess);
                }
            }
        });
    }
}
