/*
 * Declares the calls a login screen accepts: progress show and hide, toast and error text,
 * closing, success and register transitions, and a login type.
 */
package com.galnotec.live.login.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;

/**
 * 功能：登录界面UI管理
 */
public interface ILoginView extends IWoboView {

    void showProgress();

    Context getActivityContext();

    void showToast2(String content);

    void showError(String errStr);

    void hideProgress();

    void finish();

    void showLoginSuccess();

    void showRegister();

    void onLoginSuccess();

    int getLoginType();

}
