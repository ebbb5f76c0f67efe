/*
 * Result of one game round: a win value, an amount, the winners as GameBetWinUserBean items and
 * the gifts on offer as GameBetWinArardBean items.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;
import java.util.List;

/**
 * 一局游戏的结果：输赢、奖励、中奖用户和可送的礼物
 */
public class GameBetWinBean extends WboBean {
    private int win;
    private long amount;
    /**
     * Both lists are stored by reference as given and stay null if never set, so readers need to
     * check for null before iterating.
     */
    private List<GameBetWinUserBean> userList;
    private List<GameBetWinArardBean> giftList;

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public List<GameBetWinUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<GameBetWinUserBean> userList) {
        this.userList = userList;
    }

    public List<GameBetWinArardBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GameBetWinArardBean> giftList) {
        this.giftList = giftList;
    }
}
