/*
 * Carries the sign-in center data that SignModel.loadSignCenterDetail parses from the response.
 * SignPresenter passes the same instance to both showCalendar and showSignInfo. Besides the date
 * key and today's sign status, it holds the daily and cumulative reward lists, streak and
 * next-reward day counts, and the list of signed days as integers. The class only stores and
 * returns these values, with no checks or defaults beyond Java's own: zero for the ints and null
 * for lists and the string until they are set.
 */
package com.galnotec.live.sign.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class SignCenterDetailBean extends WboBean {

    /**
     * 日期
     */
    private String dateKey;

    /**
     * 当日是否签到
     */
    private int signStatus;

    /**
     * 每日签到奖励
     */
    private List<RewardBean> dayReward;

    /**
     * 累计签到奖励
     */
    private List<RewardBean> serialReward;

    /**
     * 连续签到天数
     */
    private int serialSignDays;

    private int nextRewardDays;

    /**
     * 签到日期列表
     */
    private List<Integer> signDays;

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    /**
     * An int rather than a boolean; what each value means is decided by the parsed data.
     */
    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public List<RewardBean> getDayReward() {
        return dayReward;
    }

    public void setDayReward(List<RewardBean> dayReward) {
        this.dayReward = dayReward;
    }

    public List<RewardBean> getSerialReward() {
        return serialReward;
    }

    public void setSerialReward(List<RewardBean> serialReward) {
        this.serialReward = serialReward;
    }

    public int getSerialSignDays() {
        return serialSignDays;
    }

    public void setSerialSignDays(int serialSignDays) {
        this.serialSignDays = serialSignDays;
    }

    public int getNextRewardDays() {
        return nextRewardDays;
    }

    public void setNextRewardDays(int nextRewardDays) {
        this.nextRewardDays = nextRewardDays;
    }

    public List<Integer> getSignDays() {
        return signDays;
    }

    public void setSignDays(List<Integer> signDays) {
        this.signDays = signDays;
    }
}
