/*
 * Plain data holder for one prank item: its id and name, plus the goods id and gift name of the
 * gift it sends. It has getters and setters only.
 */
package com.galnotec.live.room.mud.bean;

import com.galnotec.live.app.WboBean;

/**
 * 泥巴（整蛊道具）列表里的一项，goodsId 大于 0 时会送出礼物
 */
public class MudBean extends WboBean {
    private int mudId;
    private String mudName;
    /**
     * This is 0 when unset, since int fields default to 0.
     */
    private int goodsId;
    private String giftName;

    public int getMudId() {
        return mudId;
    }

    public void setMudId(int mudId) {
        this.mudId = mudId;
    }

    public String getMudName() {
        return mudName;
    }

    public void setMudName(String mudName) {
        this.mudName = mudName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
