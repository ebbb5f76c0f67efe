/*
 * Holds one label as read from server data: its id, name, price, duration, vip and guard
 * availability, and the goods id that the grid uses to match the checked cell and the dialog
 * passes to its listener.
 */
package com.galnotec.live.room.lable.bean;

import com.galnotec.live.app.WboBean;

public class LableBean extends WboBean{

    private int lableId;
    private String lableName;
    private int salePrice;
    private int duration;
    /**
     * 是否vip可用
     */
    private String isVip;
    /**
     * 是否守护可用
     */
    private int isGuard;
    private int goodsId;

    public int getLableId() {
        return lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getDuration() {
        return duration;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getIsGuard() {
        return isGuard;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
