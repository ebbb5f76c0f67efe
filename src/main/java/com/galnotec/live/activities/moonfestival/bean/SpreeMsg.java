/*
 * Carries one mooncake-grab announcement as plain fields with getter and setter pairs. uuid is the
 * only reference field and so the only one that can be null.
 */
package com.galnotec.live.activities.moonfestival.bean;

import com.galnotec.live.app.WboBean;

/**
 * 中秋抢月饼：月饼类型、数量、动画时长（秒）和每人可抢个数
 */
public class SpreeMsg extends WboBean {
    private String uuid;
    private int type;
    private int amount;
    /**
     * animation is an int and is not converted to any unit here. amount and limit are also
     * unchecked, so 0 or a negative value passes through as sent.
     */
    private int animation;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
