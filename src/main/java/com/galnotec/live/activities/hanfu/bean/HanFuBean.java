/*
 * Holds the activity state parsed from an Init message, which HanFuManager changes on later events
 * and HanFuIntroView reads when binding. It has plain getters and setters with no checks.
 */
package com.galnotec.live.activities.hanfu.bean;

import com.galnotec.live.app.WboBean;

/**
 * 返回汉服数据
 */

public class HanFuBean extends WboBean {
    private int number;
    private HanFuUserBean user;
    private String avatar;
    private int rank;
    /**
     * Stored as a long, but setIntegral takes an int, so values written after Init stay within the
     * int range.
     */
    private long integral;
    /**
     * Read when the dialog's send-flower button is tapped and passed to the send callback.
     */
    private int pastryId;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public HanFuUserBean getUserBean() {
        return user;
    }

    public void setUserBean(HanFuUserBean user) {
        this.user = user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getPastryId() {
        return pastryId;
    }

    public void setPastryId(int pastryId) {
        this.pastryId = pastryId;
    }
}
