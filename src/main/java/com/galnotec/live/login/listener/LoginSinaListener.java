/*
 * Adapts the Weibo SDK's WeiboAuthListener to a VLAsyncHandler. A valid token becomes a TYPE_WEIBO
 * AuthenticationInfoBean, with the uid as openId and the token as accessToken. Anything else
 * becomes a VLAsyncResFailed failure.
 */
package com.galnotec.live.login.listener;

import android.os.Bundle;

import com.android.frame.VLAsyncHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.galnotec.live.login.bean.AuthenticationInfoBean;

/**
 * Turns the Weibo sign-in result into an AuthenticationInfoBean for the handler.
 */
public class LoginSinaListener implements WeiboAuthListener {
    private final VLAsyncHandler<AuthenticationInfoBean> handler;

    public LoginSinaListener(VLAsyncHandler<AuthenticationInfoBean> handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        // A missing token and one whose session is not valid are treated alike: both fail with
        // code -1.
        if (token == null || !token.isSessionValid()) {
            handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "微博登录失败", -1);
            return;
        }
        AuthenticationInfoBean info = new AuthenticationInfoBean();
        info.type = AuthenticationInfoBean.TYPE_WEIBO;
        // The Weibo uid fills openId, the same field the QQ listener fills with QQ's openid.
        info.openId = token.getUid();
        info.accessToken = token.getToken();
        handler.notifySuccess(info);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // The exception's message is passed on with code -1, because the exception carries no
        // numeric code here.
        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, e.getMessage(), -1);
    }

    @Override
    public void onCancel() {
        // A cancel is reported as a failure with code -1, matching LoginQQListener.
        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "取消登录", -1);
    }
}
