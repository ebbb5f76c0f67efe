/*
 * Animated-gift payload; toString prints giftId under the label goodsId, together with time and
 * number.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：动画礼物类
 */
public class GiftFlash extends ChatParentBean {
    public long giftId;
    public long time;
    public String downUrl;
    public String localCopyUrl;
    public String localUrl;
    /**
     * A payload that never sets a count reports 1.
     */
    public int number = 1;

    @Override
    public String toString() {
        return "GiftFlash{" +
                "goodsId=" + giftId +
                ", time=" + time +
                ",number" + number +
                '}';
    }
}
