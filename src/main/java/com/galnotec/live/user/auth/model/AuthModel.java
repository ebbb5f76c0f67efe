/*
 * Sends the two identity verification requests through the shared HTTP engine singleton and turns
 * each string response into a typed callback. submitAuth posts parameters that the caller has
 * already built to the upload URL and reports success without data. getAuthInfo builds secure
 * parameters itself, posts them to the info URL and parses the response data into an AuthInfoBean.
 * In both methods, a failed request passes the engine handler's code, message and detail on to the
 * caller's handler.
 */
package com.galnotec.live.user.auth.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.user.auth.bean.AuthInfoBean;

public class AuthModel extends WboModel {
    /**
     * 提交认证信息
     */
    public void submitAuth(RequestParams params, final VLAsyncHandler<Boolean> handler){
        WboHttpEngine secureRequestParamsEngine = WboHttpEngine.getInstance();
        // The caller supplies the parameters, including the encrypted text fields and image file
        // parts, so this method only chooses the URL and flags.
        secureRequestParamsEngine.requestPost(UrlStaticResourceConstants.certifyUploadUrl, params, false,
                false, true,new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onHandleMessage(boolean state) {
                        if(state){
                            handler.notifySuccess();
                        }else{
                            if(handler != null){
                                // The code, message and detail come from the inner string handler,
                                // so the caller sees the server's failure without any change.
                                handler.notifyFailure(getCode(), getMessage(), getDetail());
                            }
                        }
                    }
                });
    }

    /**
     * 获取认证信息
     */
    public void getAuthInfo(final VLAsyncHandler<AuthInfoBean> handler){
        WboHttpEngine secureRequestParamsEngine = WboHttpEngine.getInstance();
        // Unlike submitAuth, this request needs no input from the caller and builds its parameters
        // from nothing but the engine.
        RequestParams params = secureRequestParamsEngine.buildSecureParams(null);
        secureRequestParamsEngine.requestPost(UrlConstants.authInfoUrl, params, false,
                false, true,new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onHandleMessage(boolean state) {
                        if(state){
                            // The raw response data string becomes the result object that
                            // loadAuthInfo's switch reads.
                            AuthInfoBean authInfoBean = VLJsonParseUtils.json2Obj(getData(), AuthInfoBean.class);
                            handler.notifyResult(authInfoBean);
                        }else{
                            if(handler != null){
                                handler.notifyFailure(getCode(), getMessage(), getDetail());
                            }
                        }
                    }
                });
    }
}
