/*
 * A player's game snapshot: the game type, two separate balances in beans and activityBeans, a
 * list of bet values and a list of past results.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;
import java.util.List;

/**
 * 游戏信息：游戏类型、秀钻和活动秀钻余额、筹码和历史结果
 */
public class RoomGameInfoBean extends WboBean {
    private int type;
    /**
     * Kept separate from activityBeans; nothing here adds the two together.
     */
    private long beans;
    private long activityBeans;
    /**
     * Boxed Integer lists, so an element can be null, and unboxing a null element to int would
     * throw.
     */
    private List<Integer> betList;
    private List<Integer> winList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBeans() {
        return beans;
    }

    public void setBeans(long beans) {
        this.beans = beans;
    }

    public long getActivityBeans() {
        return activityBeans;
    }

    public void setActivityBeans(long activityBeans) {
        this.activityBeans = activityBeans;
    }

    public List<Integer> getBetList() {
        return betList;
    }

    public void setBetList(List<Integer> betList) {
        this.betList = betList;
    }

    public List<Integer> getWinList() {
        return winList;
    }

    public void setWinList(List<Integer> winList) {
        this.winList = winList;
    }
}
