/*
 * Fruit game win notice: a text, a gift image URL and a display time. There are only plain
 * accessors and no logic.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

/**
 * 水果游戏中奖消息：文字、礼物图片和显示时长
 */
public class RoomGameFruitBean extends WboBean {
    private String content;
    private String giftUrl;
    /**
     * An int taken as given, with no range check.
     */
    private int time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
