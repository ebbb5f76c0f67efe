package com.rensano.android.app;

import com.rensano.android.bean.User_;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.SaveUserInfoUtils;

/**
 * The end of PhoneApplication's sign-in with the kept account: the user is kept, or, when the
 * server refuses the account, the app counts as signed out.
 */
class AutoLoginListener implements CallBack4Object {
    private final PhoneApplication application;

    AutoLoginListener(PhoneApplication application) {
        this.application = application;
    }

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        SaveUserInfoUtils.saveUser(application, (User_) object);
        SaveUserInfoUtils.setLoginState(application, true);
    }

    @Override
    public void handleErrorMsg(String code, String message) {
        SaveUserInfoUtils.setLoginState(application, false);
    }

    @Override
    public void error(int code) {
    }
}
