package com.galnotec.live.market.carmarket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's discount cards for a purchase: their total number and one entry per discount rate.
 */
public class CardInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int number;
    private List<DiscountCardBean> cardList;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<DiscountCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<DiscountCardBean> cardList) {
        this.cardList = cardList;
    }
}
