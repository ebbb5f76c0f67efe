/*
 * Game chat payload with private fields behind plain getters and setters. The explicit empty
 * constructor only keeps a no-argument form, and every field stays null or 0 until its setter
 * runs.
 */
package com.galnotec.live.room.chat.chatbean;

public class MudMsgBean extends ChatParentBean {

    private String msg; // 消息内容
    private String playNickName; // 玩家的昵称
    private long playId; // 玩家的 标识
    private long toPlayId; // 对方玩家的标识

    public MudMsgBean() {

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlayNickName() {
        return playNickName;
    }

    public void setPlayNickName(String playNickName) {
        this.playNickName = playNickName;
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    public long getToPlayId() {
        return toPlayId;
    }

    public void setToPlayId(long toPlayId) {
        this.toPlayId = toPlayId;
    }
}
