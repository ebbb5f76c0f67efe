/*
 * Carries one Labor Day streamer status as plain fields with getter and setter pairs and no logic.
 * It holds an avatar, a level, a rank, a next-level name, and two progress values, each with its
 * own description text.
 */
package com.galnotec.live.activities.workerday.bean;

import com.galnotec.live.app.WboBean;

/**
 * 劳动节活动：主播等级、砖块和木板进度、排名
 */
public class WorkerDayActBean extends WboBean {
    private String avatar;
    private int level;
    /**
     * rank is a String, not an int. It is kept as sent and cannot be compared numerically without
     * parsing.
     */
    private String rank;
    private String nextLevelName;
    /**
     * brickProcess and plankProcess are ints with no range check. brickDescribe and plankDescribe
     * are separate texts and are not derived from them, so updating one member of a pair leaves
     * the other unchanged.
     */
    private int brickProcess;
    private String brickDescribe;
    private int plankProcess;
    private String plankDescribe;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public int getBrickProcess() {
        return brickProcess;
    }

    public void setBrickProcess(int brickProcess) {
        this.brickProcess = brickProcess;
    }

    public String getBrickDescribe() {
        return brickDescribe;
    }

    public void setBrickDescribe(String brickDescribe) {
        this.brickDescribe = brickDescribe;
    }

    public int getPlankProcess() {
        return plankProcess;
    }

    public void setPlankProcess(int plankProcess) {
        this.plankProcess = plankProcess;
    }

    public String getPlankDescribe() {
        return plankDescribe;
    }

    public void setPlankDescribe(String plankDescribe) {
        this.plankDescribe = plankDescribe;
    }
}
