/*
 * Live-end payload with private fields behind getters. liveTime, nickName, number and coupon also
 * have setters, but roomType and leftTime have only getters, so nothing in this class assigns
 * those two and they read 0 by default.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：直播间直播结束消息
 */
public class LiveStop extends ChatParentBean {
    private long liveTime;
    private String nickName;
    private int number;
    private long coupon;
    private int roomType;//直播结束类型
    private int leftTime;

    public int getRoomType() {
        return roomType;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNumber() {
        return number;
    }

    public long getCoupon() {
        return coupon;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCoupon(long coupon) {
        this.coupon = coupon;
    }
}
