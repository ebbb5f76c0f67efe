/*
 * Mutable data holder for a label message in a room. It carries the label's id and name, the
 * message time as text, the user and the target user, and the label's end time.
 */
package com.galnotec.live.room.lable.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

public class LableMsg extends WboBean {

    private int lableId;
    private String lableName;
    /**
     * 消息时间
     */
    private String time;

    private UserRoomInfo user;
    private UserRoomInfo targetUser;
    /**
     * Stored as a long number, while the message time is stored as a string.
     */
    private long lableEndTime;

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserRoomInfo getUser() {
        return user;
    }

    public void setUser(UserRoomInfo user) {
        this.user = user;
    }

    public UserRoomInfo getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(UserRoomInfo targetUser) {
        this.targetUser = targetUser;
    }

    public long getLableEndTime() {
        return lableEndTime;
    }

    public void setLableEndTime(long lableEndTime) {
        this.lableEndTime = lableEndTime;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }
}
