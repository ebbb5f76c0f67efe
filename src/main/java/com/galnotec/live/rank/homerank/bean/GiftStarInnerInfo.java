/*
 * Serializable data holder for one sender row under a gift star, with plain getters and setters
 * and no checks, so every field keeps its Java default (0 or null) until set.
 */
package com.galnotec.live.rank.homerank.bean;

import java.io.Serializable;

/**
 * One sender under a gift star (the inner rank's list array). isGray 1 greys the row out.
 */
public class GiftStarInnerInfo implements Serializable {
    /**
     * Pinned so serialized rows stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Held as a long, unlike the int userId of GiftStarInfo.
     */
    private long userId;
    private String nickName;
    private String avatar;
    private int gender;
    private int level;
    private int broadLevel;
    private int liveState;
    /**
     * Kept as the raw int from the response; no value is interpreted here.
     */
    private int isGray;
    /**
     * A long, so counts past 2147483647 still fit.
     */
    private long goodsNumber;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBroadLevel() {
        return broadLevel;
    }

    public void setBroadLevel(int broadLevel) {
        this.broadLevel = broadLevel;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getIsGray() {
        return isGray;
    }

    public void setIsGray(int isGray) {
        this.isGray = isGray;
    }

    public long getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(long goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
