/*
 * Holds one user's data within a room as plain fields with getters and setters and no checks of
 * its own. A field that is never set keeps the Java default: 0 for the numbers and null for the
 * strings and the medal list.
 */
package com.galnotec.live.room.userbean;

import com.galnotec.live.app.WboBean;
import java.util.List;

/**
 * 房间内用户信息：观众列表、聊天消息、座驾和守护里带的用户
 */
public class UserRoomInfo extends WboBean {
    /**
     * Stored as a long, so ids beyond the int range fit; it stays 0 until set.
     */
    private long userId;
    private String nickName;
    private String avatar;
    private int gender;
    /**
     * level and userLevel are two separate fields, each with its own accessor; setting one never
     * changes the other.
     */
    private int level;
    private int userLevel;
    private int nobleLevel;
    private int weight;
    private int role;
    private int roomRole;
    private int chatLimit;
    private int permissions;
    private long carId;
    private int lableId;
    private String lableName;
    /**
     * A long value kept exactly as it was set; no conversion is made here.
     */
    private long lableEndTime;
    /**
     * Null until setMedals is called; nothing here creates an empty list.
     */
    private List<String> medals;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public int getChatLimit() {
        return chatLimit;
    }

    public void setChatLimit(int chatLimit) {
        this.chatLimit = chatLimit;
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public long getLableEndTime() {
        return lableEndTime;
    }

    public void setLableEndTime(long lableEndTime) {
        this.lableEndTime = lableEndTime;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the returned list changes this
     * bean's medals too.
     */
    public List<String> getMedals() {
        return medals;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show through getMedals.
     */
    public void setMedals(List<String> medals) {
        this.medals = medals;
    }
}
