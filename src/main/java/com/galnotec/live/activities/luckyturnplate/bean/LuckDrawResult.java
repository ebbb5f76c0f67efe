/*
 * Holds one draw reply as plain fields: the remaining count, the prize id and the tip text. itemId
 * is kept exactly as set, with no offset applied here.
 */
package com.galnotec.live.activities.luckyturnplate.bean;

import com.galnotec.live.app.WboBean;

/**
 * 转盘抽奖结果：剩余次数、奖品编号（从10开始）和提示
 */
public class LuckDrawResult extends WboBean {
    private int number;
    private int itemId;
    private String tips;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
