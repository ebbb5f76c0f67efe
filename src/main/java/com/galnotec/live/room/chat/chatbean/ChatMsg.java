/*
 * Chat message data. msg and user are public fields set directly, while playFlag is private behind
 * a getter and setter.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 聊天消息
 */
public class ChatMsg extends ChatParentBean {
    public String msg;
    public UserRoomInfo user;
    private int playFlag;

    public int getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }
}
