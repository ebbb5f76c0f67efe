/*
 * Bean holding one user's result: id, nickname, avatar and several counts. Only userId, count and
 * avatar have setters. nickName, amount and giftCount can only be read through this class.
 */
package com.galnotec.live.activities.moonfestival.bean;

import com.galnotec.live.app.WboBean;

public class MoonResultBean extends WboBean {
    private long userId;
    private int count;
    private String nickName;
    private String avatar;
    private int amount;
    private int giftCount;

    public long getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public int getAmount() {
        return amount;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
