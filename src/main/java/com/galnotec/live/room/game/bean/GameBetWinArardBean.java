/*
 * One gift offered after a win: goods id, price id and amount. It also has an isSelected flag that
 * the list sets directly, with no setter.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 中奖后可送给主播的礼物
 */
public class GameBetWinArardBean extends WboBean {
    /**
     * 是否被选中（列表中只用来显示）
     */
    public boolean isSelected;
    /**
     * A long, while priceId is an int, so the two are kept in separate types.
     */
    private long goodsId;
    private int priceId;
    private long amount;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
