/*
 * Carries one red-bag rain announcement as plain fields with getter and setter pairs. Nothing is
 * checked, so absent numbers read as 0 and uuid reads as null.
 */
package com.galnotec.live.activities.luckybag.bean;

import com.galnotec.live.app.WboBean;

/**
 * 福袋红包雨：红包类型、数量、时长（秒）和每人可抢个数
 */
public class RedBagBean extends WboBean {
    /**
     * uuid is the only reference field, so it alone can be null. number, time and limit are ints
     * with no range check, so 0 or a negative value passes through as sent.
     */
    private String uuid;
    private int type;
    private int number;
    private int time;
    private int limit;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
