/*
 * Room-light payload carrying a user's public profile fields, room role, light color and chat
 * limit.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：房间点亮消息
 */
public class RoomLight extends ChatParentBean {
    public String nickName;
    public int gender;
    public String avatar;
    public int mLightColor;
    public int roomRole;
    public int consumeLevel;
    public int chatLimit;
    public long userId;
}
