package com.rensano.android.utils;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The end of QQLoginUtils' sign-in: with the account's openid and token it asks QQ for the
 * account's nickname, which LoginHandler then signs in with; a failed or cancelled one says so.
 */
class QQLoginListener implements IUiListener {
    private final QQLoginUtils loginUtils;

    QQLoginListener(QQLoginUtils loginUtils) {
        this.loginUtils = loginUtils;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        loginUtils.openId = JsonParseUtils.getString(json, "openid");
        loginUtils.accessToken = JsonParseUtils.getString(json, "access_token");
        loginUtils.obtainUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object userInfo) {
                Message message = loginUtils.handler.obtainMessage();
                message.obj = JsonParseUtils.getString((JSONObject) userInfo, "nickname");
                loginUtils.handler.sendMessage(message);
            }

            @Override
            public void onError(UiError error) {
                QQLoginListener.this.onError(error);
            }

            @Override
            public void onCancel() {
                QQLoginListener.this.onCancel();
            }
        });
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(loginUtils.activity, "QQ登录失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(loginUtils.activity, "已取消QQ登录");
    }
}
