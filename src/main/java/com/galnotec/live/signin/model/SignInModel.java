/*
 * Provides the network calls for sign-in. Each method builds a parameter map, has the HTTP engine
 * turn it into a signed URL, issues a GET, and then relays the outcome to the caller's handler.
 * requestSignIn performs the sign-in and hands back the raw response string. requestSignInInfo
 * fetches the current status and parses it into a SignInInfoBean.
 */
package com.galnotec.live.signin.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;

/**
 * 签到相关接口
 */
public class SignInModel extends WboModel {

    /**
     * 签到
     *
     * @param handler 签到结果
     */
    public void requestSignIn(final VLAsyncHandler<String> handler) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("roomId", "0");
        // The login id comes from the current UserModel singleton at call time, not from a
        // parameter.
        map.put("loginId", String.valueOf(UserModel.getInstance().getUserId()));
        map.put("imei", WboAppInfo.appIMEI());
        map.put("appId", "1002");
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.at,
                map);
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null,
                2) {

            @Override
            protected void onResult(boolean success) {
                // Success passes the raw response string through, and failure passes the code,
                // message and detail through unchanged, so the caller sees the same error fields
                // the engine reported.
                if (success) {
                    handler.notifySuccess(getResult());
                } else {
                    handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorDetail());
                }
            }
        });
    }

    /**
     * 获取签到数据
     *
     * @param handler 签到结果
     */
    public void requestSignInInfo(final VLAsyncHandler<SignInInfoBean> handler) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imei", WboAppInfo.appIMEI());
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.as,
                map);
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null,
                2) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    // Whatever json2Obj returns is sent on as a success, even null;
                    // SignInPresenter checks for null before showing it.
                    SignInInfoBean bean = VLJsonParseUtils.json2Obj(getResult(),
                            SignInInfoBean.class);
                    handler.notifySuccess(bean);
                } else {
                    handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorDetail());
                }
            }
        });
    }
}
