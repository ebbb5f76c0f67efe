/*
 * Headline data added to TopBean: the sender and target nicknames, the gift count, the gift id,
 * the remaining time and a weight.
 */
package com.galnotec.live.room.headline.bean;

/**
 * 直播间头条：谁给谁送了多少礼物，剩余展示秒数和权重
 */
public class Top extends TopBean {
    private String nickName;
    private String targetNickName;
    /**
     * Its accessors are named getmNumber and setmNumber, after the field name as written.
     */
    private int mNumber;
    private int giftId;
    private int leftTime;
    /**
     * An int used as given; ordering by it happens elsewhere, not here.
     */
    private int weight;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public int getmNumber() {
        return mNumber;
    }

    public void setmNumber(int mNumber) {
        this.mNumber = mNumber;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
