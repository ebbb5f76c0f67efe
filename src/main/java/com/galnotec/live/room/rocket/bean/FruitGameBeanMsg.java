/*
 * Plain data holder for a fruit-game jackpot message: the winner's nickname, the camp name and the
 * award amount, exposed through getters and setters with no other logic.
 */
package com.galnotec.live.room.rocket.bean;

import com.galnotec.live.app.WboBean;

/**
 * 水果游戏大奖消息：中奖人、阵营和奖金，转成火箭条幅显示
 */
public class FruitGameBeanMsg extends WboBean {
    private String nickName;
    private String campName;
    /**
     * A long holds award amounts beyond the int range.
     */
    private long awardAmount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public long getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(long awardAmount) {
        this.awardAmount = awardAmount;
    }
}
