/*
 * Holds one barrage message: the sender's identity, the text, noble flags and a nested
 * UserRoomInfo. DanmakuChildView reads the nickname, msg, isNoble and the nested user's noble
 * level to draw a row. level and the user level are kept apart: level comes from the five-argument
 * constructor, and the user level from the nested user.
 */
package com.galnotec.live.room.danmaku;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

public class DanmakuBean extends WboBean {
    private String avatar;
    private int isNoble;
    /**
     * The field is public as well as wrapped by getMsg, and DanmakuChildView reads it directly.
     */
    public String msg;
    private String nickName;
    private int playFlag;
    private UserRoomInfo user;
    private int level = 0;
    private long userId = 0;

    public int getIsNoble() {
        return this.isNoble;
    }

    public int getPlayFlag() {
        return this.playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * This reads through user, so it needs a bean whose user was set; the five-argument
     * constructor leaves user null.
     */
    public int getUserlevel() {
        return this.user.getUserLevel();
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** For the JSON parser, which fills every field of a Barrage message, user included. */
    public DanmakuBean() {
    }

    public DanmakuBean(long userId, int userLevel, String avatar, String msg, String nickName) {
        this.userId = userId;
        this.level = userLevel;
        this.avatar = avatar;
        this.msg = msg;
        this.nickName = nickName;
    }

    public UserRoomInfo getUser() {
        return this.user;
    }

    public void setUser(UserRoomInfo user) {
        this.user = user;
    }

    public int getLevel() {
        return this.level;
    }
}
