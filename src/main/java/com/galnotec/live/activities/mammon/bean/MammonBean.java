/*
 * Carries one mammon event status as plain fields with getter and setter pairs. amount and total
 * are a progress pair, exp is a long, and weight is a separate int with no link to the other
 * fields.
 */
package com.galnotec.live.activities.mammon.bean;

import com.galnotec.live.app.WboBean;

/**
 * 财神降临：进度、经验和图标排序权重
 */
public class MammonBean extends WboBean {
    private int amount;
    private int total;
    private long exp;
    private int weight;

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

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
