package com.rensano.android.utils;

import android.app.Activity;

import com.android.frame.VLApplication;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

/**
 * The end of LoginUtils' sign-in with another platform's account: the user is kept and the
 * sign-in screen closes, or a toast says why not.
 */
class OpenSourceLoginCallback implements CallBack4Object {
    private final Activity activity;

    OpenSourceLoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        VLApplication.getInstance().getModel(UserModel.class).saveUser((UserBean) object);
        SaveUserInfoUtils.setLoginState(activity, true);
        ToastUtils.showToast(activity, "登录成功");
        activity.finish();
    }

    @Override
    public void handleErrorMsg(String code, String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void error(int code) {
        ToastUtils.showToast(activity, "登录失败");
    }
}
