/*
 * Serializable holder for one user in a relation list, with plain getters and setters;
 * isOfficialRoom is the only derived value.
 */
package com.galnotec.live.relation.commbean;

import java.io.Serializable;

/**
 * One row of a relation list (follows, fans, black list), as parsed from the "list" array of
 * the relation list response.
 */
public class UserRelationBean implements Serializable {
    /**
     * A pinned serialVersionUID keeps Java serialization accepting instances across field changes.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    private String nickName;
    private String signInfo;
    private String avatar;
    private int level;
    private int gender;
    private int nobleLevel;
    /**
     * Kept as the raw int from the response rather than as a boolean.
     */
    private int isFollow;
    /** 3 is an official channel, as in HostBean. */
    private int roomType;
    /** Live push for this user in the push settings: 1 on. */
    private int pushType;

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

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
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

    /**
     * Changing roomType also changes what isOfficialRoom returns.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Derived from roomType alone: 3 gives true, while 0 or 1, for example, give false.
     */
    public boolean isOfficialRoom() {
        return roomType == 3;
    }

    public int getPushType() {
        return pushType;
    }

    /**
     * Stored as given; nothing here checks that the value is 0 or 1.
     */
    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
