/*
 * Room charm payload holding rank, nick, diff and charmVal as public fields.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * @desc:房间魅力值
 */
public class RoomCharmVal extends ChatParentBean {
    public int rank;
    public String nick;
    public int diff;
    public int charmVal;
}
