/*
 * Declares what the password-setting screen supplies and does: both entered passwords, a success
 * tip and closing.
 */
package com.galnotec.live.register.view;

import com.galnotec.live.app.view.IWoboView;

/**
 * description: 设置密码
 */
public interface ISettingPwdView extends IWoboView {

    String getPassword();
    String getConfirmPassword();

    void finishPage();
    void showSetSuccessTip();
}
