package com.rensano.android.utils;

import com.baidu.api.Baidu;

/**
 * The end of BaiduLoginUtils' sign-in: a cancelled one says so.
 */
class BaiduAuthorizeListener implements Baidu.BaiduDialogListener {
    private final BaiduLoginUtils loginUtils;

    BaiduAuthorizeListener(BaiduLoginUtils loginUtils) {
        this.loginUtils = loginUtils;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(loginUtils.context, "已取消百度登录");
    }
}
