/*
 * User-weight payload with a weight, a user id and a UserRoomInfo; toString prints only the
 * weight.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：房间内用户的权重
 */
public class RoomUserWeight extends ChatParentBean{
    public long weight;
    public UserRoomInfo user;
    public long userId;

    @Override
    public String toString() {
        return "RoomUserWeight{" +
                "weight=" + weight +
                '}';
    }
}
