/*
 * Follow-event payload whose public fields are read and written directly, with no accessors,
 * defaults or checks beyond Java's 0 and null.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：关注消息
 */
public class Attention extends ChatParentBean{
    public int gender;
    public long userId;
    public long attentionId;
    public String nickName;
    public String avatar;
    public int level;
    public int roomRole;
    public UserRoomInfo user;
    public int chatLimit;
}
