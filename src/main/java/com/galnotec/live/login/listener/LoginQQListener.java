/*
 * Adapts the QQ SDK's IUiListener callbacks to a VLAsyncHandler. A completed sign-in becomes a
 * TYPE_QQ AuthenticationInfoBean. An error or a cancel becomes a VLAsyncResFailed failure.
 */
package com.galnotec.live.login.listener;

import com.android.frame.VLAsyncHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.galnotec.live.login.bean.AuthenticationInfoBean;

import org.json.JSONObject;

/**
 * Turns the QQ sign-in result into an AuthenticationInfoBean for the handler.
 */
public class LoginQQListener implements IUiListener {
    private final VLAsyncHandler<AuthenticationInfoBean> handler;

    public LoginQQListener(VLAsyncHandler<AuthenticationInfoBean> handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Object response) {
        // A response that is not a JSONObject is reported as a failure with code -1.
        if (!(response instanceof JSONObject)) {
            handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "QQ登录失败", -1);
            return;
        }
        JSONObject json = (JSONObject) response;
        AuthenticationInfoBean info = new AuthenticationInfoBean();
        info.type = AuthenticationInfoBean.TYPE_QQ;
        // optString yields an empty string for a missing key, so a response without openid or
        // access_token still reports success, with empty fields.
        info.openId = json.optString("openid");
        info.accessToken = json.optString("access_token");
        handler.notifySuccess(info);
    }

    @Override
    public void onError(UiError error) {
        // Passes the SDK's own message and code through unchanged.
        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, error.errorMessage, error.errorCode);
    }

    @Override
    public void onCancel() {
        // A cancel is reported as a failure with code -1, so callers cannot tell it from an error
        // by the result type alone.
        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "取消登录", -1);
    }
}
