/*
 * Holds the rewards returned by the sign-in request, which SignPresenter hands to the reward
 * dialog. The second list is stored in extraReward but read and written through getSerialReward
 * and setSerialReward.
 */
package com.galnotec.live.sign.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class SignBean extends WboBean {

    /**
     * 日常奖励
     */
    private List<RewardBean> dayReward;

    /**
     * 额外奖励
     */
    private List<RewardBean> extraReward;

    public List<RewardBean> getDayReward() {
        return dayReward;
    }

    public void setDayReward(List<RewardBean> dayReward) {
        this.dayReward = dayReward;
    }

    public List<RewardBean> getSerialReward() {
        return extraReward;
    }

    public void setSerialReward(List<RewardBean> extraReward) {
        this.extraReward = extraReward;
    }
}
