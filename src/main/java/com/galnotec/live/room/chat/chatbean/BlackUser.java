/*
 * Blacklist payload that keeps duration and reason as unparsed strings.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：房间黑名单用户
 */
public class BlackUser extends ChatParentBean{
    public String duration;
    public String reason;
}
