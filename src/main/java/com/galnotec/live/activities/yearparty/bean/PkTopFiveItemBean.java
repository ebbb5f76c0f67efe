/*
 * Holds one entry of the top-five PK list, a nickname and a long amount, as plain fields. An
 * amount that is never set reads as 0.
 */
package com.galnotec.live.activities.yearparty.bean;

import com.galnotec.live.app.WboBean;

/**
 * 年度盛典PK前五名中的一项
 */
public class PkTopFiveItemBean extends WboBean {
    private String nickName;
    private long amount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
