/*
 * Charm payload that pairs a charm total with a user id, a UserRoomInfo, a time and a count.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：魅力值
 */
public class CharmValue extends ChatParentBean{
    public long charm;
    public long userId;
    public UserRoomInfo user;
    public long time;
    public int number;
}
