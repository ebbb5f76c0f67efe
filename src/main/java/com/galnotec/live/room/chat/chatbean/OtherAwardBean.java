/*
 * Chat item for an extra award: a user id, display text, a gift id and a count. Each field is
 * private with a getter and setter, and nothing here checks their values.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 额外礼物奖励：奖励文字、礼物图片和数量
 */
public class OtherAwardBean extends ChatParentBean {
    private long userId;
    private String content;
    /**
     * An int, unlike the long userId, so the two ids are not interchangeable.
     */
    private int giftId;
    private int number;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
