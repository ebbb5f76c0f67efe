/*
 * Holds the live state of a PK panel between two rooms, mirrored as a left and a right side. Each
 * side has a user id, nickname, avatar, total contribution count, top-five fans list and
 * broadcaster ranking list, and the panel adds the remaining time and a level name. MicPKLayout
 * keeps one instance and reads it to fill its views and popups. It later overwrites single sides
 * through the setters as updates arrive, choosing the side with isLeftBroad.
 */
package com.galnotec.live.activities.micpk.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class MicPKPanelBean extends WboBean {
    /**
     * MicPKLayout passes this to CountDownView.startCountDown, which lowers it by one on each
     * one-second tick.
     */
    private int countdownt; //剩余时间
    private String levelName; // 房主级别

    private long leftId; // 用户ID
    private String leftNick; //用户昵称
    /**
     * Together with rightCount this sets where MicPKLayout slides its box icon; the box sits
     * nearer the side with the larger count.
     */
    private long leftCount; // 我方房间总贡献额
    private String leftAvatar; //头像信息
    private List<MicPKFansBean> leftTop5;
    private List<MicPKBroadBean> leftBroadRank;

    private long rightId; // 用户ID
    private String rightNick; //用户昵称
    private long rightCount; // 对方房间总贡献额
    private String rightAvatar; //头像信息
    private List<MicPKFansBean> rightTop5;
    private List<MicPKBroadBean> rightBroadRank;
    private int weight;

    public int getCountdownt() {
        return countdownt;
    }

    public void setCountdownt(int countdownt) {
        this.countdownt = countdownt;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getLeftId() {
        return leftId;
    }

    public void setLeftId(long leftId) {
        this.leftId = leftId;
    }

    public String getLeftNick() {
        return leftNick;
    }

    public void setLeftNick(String leftNick) {
        this.leftNick = leftNick;
    }

    public long getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(long leftCount) {
        this.leftCount = leftCount;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public List<MicPKFansBean> getLeftTop5() {
        return leftTop5;
    }

    public void setLeftTop5(List<MicPKFansBean> leftTop5) {
        this.leftTop5 = leftTop5;
    }

    public List<MicPKBroadBean> getLeftBroadRank() {
        return leftBroadRank;
    }

    public void setLeftBroadRank(List<MicPKBroadBean> leftBroadRank) {
        this.leftBroadRank = leftBroadRank;
    }

    public long getRightId() {
        return rightId;
    }

    public void setRightId(long rightId) {
        this.rightId = rightId;
    }

    public String getRightNick() {
        return rightNick;
    }

    public void setRightNick(String rightNick) {
        this.rightNick = rightNick;
    }

    public long getRightCount() {
        return rightCount;
    }

    public void setRightCount(long rightCount) {
        this.rightCount = rightCount;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public List<MicPKFansBean> getRightTop5() {
        return rightTop5;
    }

    public void setRightTop5(List<MicPKFansBean> rightTop5) {
        this.rightTop5 = rightTop5;
    }

    public List<MicPKBroadBean> getRightBroadRank() {
        return rightBroadRank;
    }

    public void setRightBroadRank(List<MicPKBroadBean> rightBroadRank) {
        this.rightBroadRank = rightBroadRank;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Any id other than leftId, including one that matches neither side, counts as the right side
     * in MicPKLayout's update methods.
     */
    public boolean isLeftBroad(long userId){
        return getLeftId() == userId;
    }
}
