/*
 * Carries a userId, a userMoney amount, a msgCode and a type as primitives, so unset values read
 * as 0 rather than null; every accessor passes its value through unchanged.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

public class UserBalanceBean extends WboBean {
    private long userId;
    private long userMoney;
    private int msgCode;
    private int type;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(long userMoney) {
        this.userMoney = userMoney;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
