/*
 * Serializable holder for one kind of discount card; it only stores values and never applies the
 * discount.
 */
package com.galnotec.live.market.carmarket.bean;

import java.io.Serializable;

/**
 * One kind of discount card: discount is a percentage (85 = 15% off), number the cards held.
 */
public class DiscountCardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int cardId;
    /**
     * Percent of the price that is paid; for example, 85 on a price of 1000 comes to 850.
     */
    private int discount;
    private int number;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
