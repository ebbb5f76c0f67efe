/*
 * One winner line: the user's nickname and the award, both held as display strings with plain
 * accessors.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 中奖用户：昵称和奖励
 */
public class GameBetWinUserBean extends WboBean {
    private String userNick;
    private String award;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }
}
