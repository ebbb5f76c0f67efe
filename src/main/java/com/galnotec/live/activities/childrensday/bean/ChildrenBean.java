/*
 * Plain holder of twelve fields with a getter and setter each. There are no checks and no derived
 * values. Numbers start at 0 and strings at null until set, so a reader has to cope with unset
 * fields.
 */
package com.galnotec.live.activities.childrensday.bean;

import com.galnotec.live.app.WboBean;

/**
 * 儿童节活动：主播进度、排名和贡献最多的用户
 */
public class ChildrenBean extends WboBean {
    private String broadAvatar;
    /**
     * current, threshold and total are stored exactly as given; nothing here compares them, so a
     * progress value such as current out of threshold has to be worked out by the code that reads
     * them.
     */
    private int current;
    private int threshold;
    private int total;
    /**
     * Held as a long, while every other number in this bean is an int.
     */
    private long userId;
    private String userAvatar;
    private String nickname;
    private int contribution;
    private int integral;
    private int rank;
    /**
     * frontNickname and frontIntegral are separate fields with their own setters; setting them
     * never touches nickname or integral.
     */
    private String frontNickname;
    private int frontIntegral;

    public String getBroadAvatar() {
        return broadAvatar;
    }

    public void setBroadAvatar(String broadAvatar) {
        this.broadAvatar = broadAvatar;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getFrontNickname() {
        return frontNickname;
    }

    public void setFrontNickname(String frontNickname) {
        this.frontNickname = frontNickname;
    }

    public int getFrontIntegral() {
        return frontIntegral;
    }

    public void setFrontIntegral(int frontIntegral) {
        this.frontIntegral = frontIntegral;
    }
}
