/*
 * Data holder for one user in the talent list, with plain getters and setters. isFollow and
 * roomType are raw ints; isOfficialRoomType turns roomType into a yes or no, and the isFollow
 * value is left to callers.
 */
package com.galnotec.live.main.master.bean;

import com.galnotec.live.app.WboBean;

/**
 * 达人: a user shown in the talent list, with whether the current user follows them.
 */
public class MasterBean extends WboBean {
    private long userId;
    private String nickName;
    private String avatar;
    private String signInfo;
    private int level;
    private int gender;
    /** 1 followed, anything else not followed. */
    private int isFollow;
    /** 1 for an official room, whose avatar is a full image path. */
    private int roomType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Only 1 counts; 0, the default when unset, and every other value mean not official.
     */
    public boolean isOfficialRoomType() {
        return roomType == 1;
    }
}
