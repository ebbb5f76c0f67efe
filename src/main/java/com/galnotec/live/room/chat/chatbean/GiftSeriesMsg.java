/*
 * Combo-gift payload that can only be built through its ten-argument constructor, because
 * declaring that constructor removes Java's default no-argument one. The render type is not set
 * there and stays 0 until setRenderType is called.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 类描述：可连击礼物
 */
public class GiftSeriesMsg extends ChatParentBean{
    public String giftName;
    public int giftId;
    public int number;
    public int seriesNumber;
    public long time;
    public UserRoomInfo user;
    public long amount;
    public int salePrice;
    public String uuid;
    public int sweepLevel;

    /**
     * The argument order differs from the field order: user comes before seriesNumber, and
     * sweepLevel comes before uuid.
     */
    public GiftSeriesMsg(String giftName, int giftId, int number, long time, int salePrice, UserRoomInfo user, int seriesNumber, long amount, int sweepLevel, String uuid) {
        this.giftName = giftName;
        this.giftId = giftId;
        this.number = number;
        this.time = time;
        this.salePrice = salePrice;
        this.user = user;
        this.seriesNumber = seriesNumber;
        this.amount = amount;
        this.sweepLevel = sweepLevel;
        this.uuid = uuid;
    }

    public int getWweepLevel() {
        return sweepLevel;
    }
}
