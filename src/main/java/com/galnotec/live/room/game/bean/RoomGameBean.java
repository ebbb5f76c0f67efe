/*
 * State of a room game round: the stage number and name, the countdown, the game type and the
 * betting positions as BetBean items. All are plain fields with getters and setters.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;
import java.util.List;

/**
 * 游戏的阶段：阶段、名称、倒计时（秒）、游戏类型和押注位
 */
public class RoomGameBean extends WboBean {
    private int stage;
    private String stageName;
    /**
     * An int taken as given; nothing here counts it down or checks for negatives.
     */
    private int countdown;
    private int type;
    /**
     * Stored by reference and null until set.
     */
    private List<BetBean> npcList;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BetBean> getNpcList() {
        return npcList;
    }

    public void setNpcList(List<BetBean> npcList) {
        this.npcList = npcList;
    }
}
