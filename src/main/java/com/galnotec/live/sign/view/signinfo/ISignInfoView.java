/*
 * Contract a caller uses to push month, streak counts and sign status into the view, and to
 * receive sign clicks.
 */
package com.galnotec.live.sign.view.signinfo;

/**
 * Title:SignInfoView 当前月、 已连续签到的天数与还差多少天   签名状态
 */
public interface ISignInfoView {

    void setActionListener(OnActionListener taskListener);

    void setData(String timer);

    void showContinuousSign(int signDays, int continuityDays);

    void setSignStatus(int isSign);

    interface OnActionListener {
        void onSignClick();
    }

}
