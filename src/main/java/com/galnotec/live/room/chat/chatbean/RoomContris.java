/*
 * Room contribution payload with one amount, which toString prints under the label contribution.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：房间贡献值
 */
public class RoomContris extends ChatParentBean{

    public long amount;

    @Override
    public String toString() {
        return "RoomContris{" +
                "contribution=" + amount +
                '}';
    }
}
