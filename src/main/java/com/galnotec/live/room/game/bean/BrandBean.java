/*
 * One card stored as two ints, a number and a type, with plain getters and setters and no checks.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 一张扑克牌：点数和花色
 */
public class BrandBean extends WboBean {
    private int number;
    private int type;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
