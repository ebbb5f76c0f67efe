/*
 * Each message must carry a BaiduLoginBean in obj; it is handled on the main looper, and its uid
 * and uname go with type "baseBaidu" to LoginUtils.loginOpenSource.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.bean.BaiduLoginBean;

/**
 * Signs in to the app's server with the Baidu account that BaiduLoginUtils got.
 */
class BaiduLoginHandler extends Handler {
    private final BaiduLoginUtils loginUtils;

    BaiduLoginHandler(BaiduLoginUtils loginUtils) {
        super(Looper.getMainLooper());
        this.loginUtils = loginUtils;
    }

    @Override
    public void handleMessage(Message msg) {
        BaiduLoginBean bean = (BaiduLoginBean) msg.obj;
        // loginUtils.context must be an Activity, or this cast fails.
        LoginUtils.loginOpenSource((Activity) loginUtils.context, bean.uid, bean.uname, "baseBaidu");
    }
}
