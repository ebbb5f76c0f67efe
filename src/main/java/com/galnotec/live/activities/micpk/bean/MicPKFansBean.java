/*
 * Holds one fan entry of a mic PK, a display name and a long weight, with no validation. A weight
 * that is never set reads as 0.
 */
package com.galnotec.live.activities.micpk.bean;

import com.galnotec.live.app.WboBean;

/**
 * 连麦PK的粉丝
 */
public class MicPKFansBean extends WboBean {
    private String nickName;
    private long weight;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }
}
