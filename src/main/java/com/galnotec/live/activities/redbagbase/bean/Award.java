/*
 * Holds one prize line, a goods name and an int count, as plain fields. Nothing checks count, so 0
 * or a negative value passes through.
 */
package com.galnotec.live.activities.redbagbase.bean;

import com.galnotec.live.app.WboBean;

/**
 * 红包奖品：礼物名和数量
 */
public class Award extends WboBean {
    private String goodsName;
    private int count;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
