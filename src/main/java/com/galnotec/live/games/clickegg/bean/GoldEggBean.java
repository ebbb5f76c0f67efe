/*
 * Mutable bean holding an egg's integer item id and its remark text; a new instance holds 0 and
 * null until the setters are called.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

/**
 * 砸蛋游戏的一个金蛋：类型和价格文字
 */
public class GoldEggBean extends WboBean {
    private int itemId;
    private String remark;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
