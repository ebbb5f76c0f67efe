/*
 * Holds one streamer entry of a mic PK as plain fields. userId and weight are longs, rank is an
 * int, and nickName is the only field that may be null.
 */
package com.galnotec.live.activities.micpk.bean;

import com.galnotec.live.app.WboBean;

/**
 * 连麦PK的主播
 */
public class MicPKBroadBean extends WboBean {
    /**
     * userId is the only numeric identifier here; nickName is display text and is not checked.
     */
    private long userId;
    private String nickName;
    private int rank;
    private long weight;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }
}
