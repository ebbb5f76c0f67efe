package com.rensano.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Signs in to the app's server with the QQ account that QQLoginUtils got (the message holds its
 * nickname).
 */
class LoginHandler extends Handler {
    private final QQLoginUtils loginUtils;

    LoginHandler(QQLoginUtils loginUtils) {
        super(Looper.getMainLooper());
        this.loginUtils = loginUtils;
    }

    @Override
    public void handleMessage(Message msg) {
        LoginUtils.loginOpenSource(loginUtils.activity, loginUtils.openId, (String) msg.obj, loginUtils.loginType);
    }
}
