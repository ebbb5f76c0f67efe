/*
 * Validates the two password fields of an ISettingPwdView and submits the password, together with
 * the guid from phone verification, through the login model. On success the view shows its tip and
 * closes. submitPassword does not validate, so validatePasswords is meant to come first.
 */
package com.galnotec.live.register.view;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;

/**
 * description: 设置密码--presenter
 */
public class SetPasswordPresenter extends Presenter {
    private ISettingPwdView view;
    private ILoginModel model;

    public SetPasswordPresenter(ISettingPwdView view) {
        this.view = view;
        this.model = LoginModel.getInstance();
    }

    /**
     * Checks run in order and stop at the first failure: empty password, length outside 6 to 20
     * inclusive, empty confirmation, then mismatch. For "abc" the length check fails and the
     * confirmation is never examined. Any message goes to showErrorMessage with code 1.
     */
    public boolean validatePasswords() {
        boolean isVaild = true;
        String message = "";
        String password = view.getPassword();
        String confirmPassword = view.getConfirmPassword();
        if (VLTextUtils.isEmpty(password)) {
            isVaild = false;
            message = "请输入密码";
        } else {
            if(password.length() < 6 || password.length()>20 ) {
                isVaild = false;
                message = "密码格式不正确";
            } else if(VLTextUtils.isEmpty(confirmPassword)) {
                isVaild = false;
                message = "请再次输入密码";
            } else if(!password.equals(confirmPassword)) {
                isVaild = false;
                message = "两次密码不一致";
            }
        }

        if(!VLTextUtils.isEmpty(message)) {
            view.showErrorMessage(0, 1,
                    message);
        }
        return isVaild;
    }

    /**
     * Reads the password from the view again at submit time. On failure the server's code and
     * message are shown.
     */
    public void submitPassword(String guid) {
        model.setPassword(guid, view.getPassword(), new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if(success) {
                    view.showSetSuccessTip();
                    view.finishPage();
                } else {
                    view.showErrorMessage(0, getCode(),
                            getMessage());
                }
            }
        });
    }
}
