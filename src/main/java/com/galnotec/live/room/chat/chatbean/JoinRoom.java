/*
 * Chat item for a user entering the room, holding only that user's room info behind a getter and
 * setter.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 进入房间
 */
public class JoinRoom extends ChatParentBean {
    private UserRoomInfo userRoomInfo;

    public UserRoomInfo getUserRoomInfo() {
        return userRoomInfo;
    }

    public void setUserRoomInfo(UserRoomInfo userRoomInfo) {
        this.userRoomInfo = userRoomInfo;
    }
}
