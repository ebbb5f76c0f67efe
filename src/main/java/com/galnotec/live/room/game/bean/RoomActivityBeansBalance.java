/*
 * Holds a single long balance with a getter and setter.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 活动秀钻余额
 */
public class RoomActivityBeansBalance extends WboBean {
    private long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
