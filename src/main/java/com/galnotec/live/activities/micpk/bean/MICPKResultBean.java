/*
 * Holds the result of one PK round between two rooms as a plain data bean. For the winning and the
 * losing side it keeps a nickname, a PK value, the score users added and the users' total score.
 * It also keeps the round time and a draw flag. Fields are read and written through paired getters
 * and setters, and isDraw is the only method that adds logic, turning the integer flag into a
 * boolean.
 */
package com.galnotec.live.activities.micpk.bean;

import com.galnotec.live.app.WboBean;

public class MICPKResultBean extends WboBean {
    private String winNick; //胜利方
    private long winPk; //胜利房间pk值
    private long winScore; //胜利房间用户加的分
    private long winAllScore; //胜利房间用户总分
    private String loseNick; //失败方
    private long losePk; //失败房间pk值
    private long loseScore; //失败房间用户加的分
    private long loseAllScore; //失败房间用户总分
    private int time; //PK时间
    private int isDraw; // 是否平局  1平局

    public String getWinNick() {
        return winNick;
    }

    public void setWinNick(String winNick) {
        this.winNick = winNick;
    }

    public long getWinPk() {
        return winPk;
    }

    public void setWinPk(long winPk) {
        this.winPk = winPk;
    }

    public long getWinScore() {
        return winScore;
    }

    public void setWinScore(long winScore) {
        this.winScore = winScore;
    }

    public long getWinAllScore() {
        return winAllScore;
    }

    public void setWinAllScore(long winAllScore) {
        this.winAllScore = winAllScore;
    }

    public String getLoseNick() {
        return loseNick;
    }

    public void setLoseNick(String loseNick) {
        this.loseNick = loseNick;
    }

    public long getLosePk() {
        return losePk;
    }

    public void setLosePk(long losePk) {
        this.losePk = losePk;
    }

    public long getLoseScore() {
        return loseScore;
    }

    public void setLoseScore(long loseScore) {
        this.loseScore = loseScore;
    }

    public long getLoseAllScore() {
        return loseAllScore;
    }

    public void setLoseAllScore(long loseAllScore) {
        this.loseAllScore = loseAllScore;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public void setIsDraw(int isDraw) {
        this.isDraw = isDraw;
    }

    /**
     * Only the value 1 counts as a draw; the default 0 and any other number return false.
     */
    public boolean isDraw(){
        return getIsDraw() == 1;
    }
}
