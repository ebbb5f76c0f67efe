/*
 * Share payload with public profile fields; getLevel returns the public level field, which callers
 * can also read directly.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：房间分享消息
 */
public class RoomShare extends ChatParentBean {
    public String nickName;
    public int gender;
    public String avatar;
    public int level;
    public int roomRole;
    public int chatLimit;
    public long userId;

    public int getLevel() {
        return level;
    }
}
