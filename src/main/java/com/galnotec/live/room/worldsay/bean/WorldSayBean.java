/*
 * Carries one shout as plain fields with getters and setters and no checks. roomId and userIdStar
 * are longs that stay 0 until set. The strings stay null until set.
 */
package com.galnotec.live.room.worldsay.bean;

import com.galnotec.live.app.WboBean;

/**
 * 世界喊话：发言人的昵称、等级、内容，以及点开后进入的直播间
 */
public class WorldSayBean extends WboBean {
    private String nickName;
    private int level;
    private String msg;
    /**
     * Kept as a long; nothing here checks it against userIdStar.
     */
    private long roomId;
    private long userIdStar;
    private String avatarStar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUserIdStar() {
        return userIdStar;
    }

    public void setUserIdStar(long userIdStar) {
        this.userIdStar = userIdStar;
    }

    public String getAvatarStar() {
        return avatarStar;
    }

    public void setAvatarStar(String avatarStar) {
        this.avatarStar = avatarStar;
    }
}
