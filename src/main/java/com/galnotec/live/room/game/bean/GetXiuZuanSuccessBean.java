/*
 * Result of a claim: the amount received, a count and a limit count, and a remark string. All are
 * plain fields with getters and setters.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 领取活动秀钻的结果
 */
public class GetXiuZuanSuccessBean extends WboBean {
    private long amount;
    /**
     * Stored apart from count. Nothing here compares the two or stops count from going past the
     * limit.
     */
    private int limitCount;
    private int count;
    private String remark;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
