/*
 * Serializable holder for one VIP package's goods id and prices, with no checks; fields that are
 * never set stay 0.
 */
package com.galnotec.live.market.vipmarket.bean;

import java.io.Serializable;

/**
 * One VIP package (six or twelve months): goods id, list price and sale price.
 */
public class VipChildBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long goodsId;
    /**
     * The list price; it is stored separately from salePrice, and the class does not choose
     * between them.
     */
    private long price;
    private long salePrice;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }
}
