// Stand-in for the QQ open SDK. QQ is not reachable here: a share reports cancelled to its
// listener, and so does a sign-in; no QQ result ever comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportCancel(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportCancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportCancel(listener);
    }

    /** No QQ sign-in is ever held here. */
    public boolean isSessionValid() {
        return false;
    }

    public void logout(Activity activity) {
    }

    public QQToken getQQToken() {
        return new QQToken(appId);
    }

    /** A sign-in's answer from QQ: there is none here, so the listener hears cancelled. */
    public void handleLoginData(Intent data, IUiListener listener) {
        reportCancel(listener);
    }

    public void releaseResource() {
    }

    /** Hands a QQ result on to the listener; there is none here, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void reportCancel(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }
}
