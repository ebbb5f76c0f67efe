/*
 * Declares what a password login form exposes: the entered name, password and country code, the
 * remember choice, a reloadable captcha image, the host activity, and submit and clear calls.
 */
package com.galnotec.live.login.view;

import android.content.Context;
import android.widget.ImageView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.view.IWoboView;

public interface IXiubaLoginView extends IWoboView {

    boolean isRememberPassword();

    String getUserName();

    void setUserName(String username);

    String getPassword();

    Context getActivityContext();

    ImageView getCaptchaImage();

    void refreshCaptcha();

    WboActivity getHostActivity();

    void submitLogin();

    void clearInput();

    String getCountryCode();

}
