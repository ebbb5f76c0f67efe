package com.galnotec.live.register.view;

import com.galnotec.live.app.view.IWoboView;

/**
 * description: 手机注册
 */
public interface IRegisterView extends IWoboView {
    /**
     * 设置获取验证码是否可用
     * @param flag
     */
    void setSendEnabled(boolean flag);

    /**
     * 获取手机号码
     * @return
     */
    String getPhone();
    /**
     * 获取验证码
     * @return
     */
    String getVerifyCode();

    /**
     * 显示倒计时
     * @param strMsg
     */
    void showCountdownText(String strMsg);

    /**
     * 验证成功
     * @param guid
     */
    void onVerifySuccess(String guid);

    /**
     * 显示提示资源信息
     * @param stringId
     */
    void showTipRes(int stringId);
}
