package com.rensano.android.utils;

import android.app.Activity;

import com.android.frame.VLApplication;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

import org.json.JSONObject;

/**
 * The end of a quick registration: the new account (the answer's "result") is kept as the
 * signed-in user, or a toast says why not.
 */
class QuickRegisterCallback implements CallBack4Object {
    private final Activity activity;

    QuickRegisterCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        JSONObject user = JsonParseUtils.getJSONObject((JSONObject) object, "result");
        if (user != null) {
            VLApplication.getInstance().getModel(UserModel.class).saveUser(JsonParseUtils.json2Obj(user, UserBean.class));
            SaveUserInfoUtils.setLoginState(activity, true);
            ToastUtils.showToast(activity, "注册成功");
        }
    }

    @Override
    public void handleErrorMsg(String code, String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void error(int code) {
        ToastUtils.showToast(activity, "注册失败");
    }
}
