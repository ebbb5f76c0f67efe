/*
 * Serializable value holder for one car price tier, with no validation; fields that are never set
 * stay 0.
 */
package com.galnotec.live.market.carmarket.bean;

import java.io.Serializable;

/**
 * One price tier of a car: days of use, list price and sale price (0 = no sale).
 */
public class CarPriceBean implements Serializable {
    /**
     * An explicit serialVersionUID keeps serialized instances readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private long goodsId;
    private int days;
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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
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
