package com.galnotec.live.sign.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * Result parsed by SignModel.SignInfoHandler. Unlike SignBean, its serial rewards field is named
 * serialReward, and it also carries signStatus and serialSignDays.
 */
public class SignInfoBean extends WboBean {

    /**
     * 日常奖励
     */
    private List<RewardBean> dayReward;

    /**
     * 额外奖励
     */
    private List<RewardBean> serialReward;

    /**
     * 签到状态
     */
    private int signStatus;

    /**
     * Reads 0 until set.
     */
    private int serialSignDays;

    public List<RewardBean> getSerialReward() {
        return serialReward;
    }

    public void setSerialReward(List<RewardBean> serialReward) {
        this.serialReward = serialReward;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSerialSignDays() {
        return serialSignDays;
    }

    public void setSerialSignDays(int serialSignDays) {
        this.serialSignDays = serialSignDays;
    }

    public List<RewardBean> getDayReward() {
        return dayReward;
    }

    public void setDayReward(List<RewardBean> dayReward) {
        this.dayReward = dayReward;
    }
}
