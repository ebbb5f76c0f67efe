/*
 * View contract for phone login, supplying the entered number, code and tab mode, and taking
 * countdown, button-state and finish calls back.
 */
package com.galnotec.live.mobilelogin.view;

import com.galnotec.live.app.view.IWoboView;

/**
 * 手机登陆视图接口。
 */
public interface IMobileLoginView extends IWoboView {

    String getPhoneNumber();

    void startCountdown(Integer count);

    void setGetCodeEnabled(boolean enabled);

    String getCheckCode();

    int getTabId();

    /**
     * 登录完成，结束当前页面，并向上层返回activityResult。
     */
    void finishWithResult();

}
