/*
 * Carries one Mid-Autumn box status as seven int fields with getter and setter pairs and no logic,
 * so any field that is never set reads as 0.
 */
package com.galnotec.live.activities.moonfestival.bean;

import com.galnotec.live.app.WboBean;

/**
 * 中秋活动：礼盒进度、用户数量和两个榜单的统计
 */
public class MoonBoxProgressBean extends WboBean {
    /**
     * amount and total are the box progress pair. No bound between them is kept, so a caller
     * dividing by total must handle 0.
     */
    private int amount;
    private int total;
    private int userAmount;
    /**
     * giftAmount with giftRank and loveAmount with loveRank are two independent amount-and-rank
     * pairs, one for each list. A rank of 0 is also what an unset field reads as.
     */
    private int giftAmount;
    private int giftRank;
    private int loveAmount;
    private int loveRank;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public int getGiftRank() {
        return giftRank;
    }

    public void setGiftRank(int giftRank) {
        this.giftRank = giftRank;
    }

    public int getLoveAmount() {
        return loveAmount;
    }

    public void setLoveAmount(int loveAmount) {
        this.loveAmount = loveAmount;
    }

    public int getLoveRank() {
        return loveRank;
    }

    public void setLoveRank(int loveRank) {
        this.loveRank = loveRank;
    }
}
