/*
 * Serializable data holder for one row of the tyrant or charm rank, with plain getters and setters
 * and no logic; unset fields stay 0 or null.
 */
package com.galnotec.live.rank.homerank.bean;

import java.io.Serializable;

/**
 * One row of the tyrant or charm rank (the response's list array).
 */
public class TyrantCharmInfo implements Serializable {
    /**
     * Pinned id for Java serialization, as in the other rank beans.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A long id, the same width as the userId in GiftStarInnerInfo.
     */
    private long userId;
    private String nickName;
    private String avatar;
    private int gender;
    private int level;
    private int broadLevel;
    private int liveState;
    /**
     * The rank value is a long, so totals beyond 2147483647 are held without overflow.
     */
    private long charm;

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

    public long getCharm() {
        return charm;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }
}
