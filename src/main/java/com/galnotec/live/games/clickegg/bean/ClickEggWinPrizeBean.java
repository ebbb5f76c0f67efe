/*
 * Holds a win result: the pool amount, the game identifier and the list of won prizes. The getter
 * returns the stored list itself, so callers share it and can change it.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class ClickEggWinPrizeBean extends WboBean {
    private long poolAmount; ///奖池数额
    private int itemId; ///游戏标识
    private List<ClickEggWinPrizeListBean> prizeList; ///奖品列表

    public long getPoolAmount() {
        return poolAmount;
    }

    public void setPoolAmount(long poolAmount) {
        this.poolAmount = poolAmount;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public List<ClickEggWinPrizeListBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<ClickEggWinPrizeListBean> prizeList) {
        this.prizeList = prizeList;
    }

    @Override
    public String toString() {
        // Prints prizeList through the list's own toString, so a null list appears as "null" and
        // each entry prints through its own toString.
        return "ClickEggWinPrizeBean{" +
                "poolAmount=" + poolAmount +
                ", itemId=" + itemId +
                ", prizeList=" + prizeList +
                '}';
    }
}
