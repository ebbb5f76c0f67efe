/*
 * Holds one lucky-bag status snapshot as plain serializable fields with getter and setter pairs.
 * No method computes or validates anything, so any number that is never set reads as 0.
 */
package com.galnotec.live.activities.luckybag.bean;

import com.galnotec.live.app.WboBean;

/**
 * 福袋活动：进度、主播经验、打跑小偷次数和排名
 */
public class LucyBagInfoBean extends WboBean {
    /**
     * amount and total form the progress pair. No bound between them is kept here, so a caller
     * turning them into a ratio must handle total 0.
     */
    private int amount;
    private int total;
    private long experience;
    private int number;
    private int rank;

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

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
