/*
 * Impression-label payload with a label name and id plus two UserRoomInfo records, user and
 * targetUser, all private behind plain getters and setters. Nothing is checked, so records that
 * were never set come back null and the id comes back 0.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：印象
 */
public class LableChatMsg extends ChatParentBean {

    private String lableName;
    private int lableId;
    private UserRoomInfo user;
    private UserRoomInfo targetUser;

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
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
}
