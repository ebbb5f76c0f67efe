/*
 * Gift payload holding the gift's name, id, count, time and sale price, the sender in user and the
 * recipient in targetUser, plus a series count.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：礼物
 */
public class GiftMsg extends ChatParentBean{
    public String giftName;
    public int giftId;
    public int number;
    public long time;
    public UserRoomInfo targetUser;
    public int salePrice;
    public UserRoomInfo user;
    public int seriesCount;

    @Override
    public String toString() {
        return "GiftMsg{" +
                "goodsName='" + giftName + '\'' +
                ", goodsId=" + giftId +
                ", count=" + number +
                ", time=" + time +
                ", salePrice=" + salePrice +
                ", sender=" + user +
                ", seriesCount=" + seriesCount +
                '}';
    }
}
