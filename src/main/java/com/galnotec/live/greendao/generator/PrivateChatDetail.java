/*
 * Row object for the PRIVATE_CHAT_DETAIL table holding one private-chat message: a nullable id,
 * the other user's id, a time, an avatar string, the message text, whether the current user sent
 * it, a render type and a gift URL. Every field except userId is a wrapper or String, so each can
 * be null and stand for a NULL column; userId is a primitive long and is 0 until set. The class is
 * a plain mutable holder with no checks, and the full constructor takes its arguments in field
 * order.
 */
package com.galnotec.live.greendao.generator;

/**
 * Entity mapped to table "PRIVATE_CHAT_DETAIL": one message of a private chat.
 */
public class PrivateChatDetail {

    /**
     * A wrapper type, so a new message can exist without an id until one is assigned.
     */
    private Long id;
    /**
     * Primitive, so it is never null; new PrivateChatDetail() leaves it at 0.
     */
    private long userId;
    private Long time;
    private String avater;
    private String msg;
    /**
     * Boolean wrapper, so besides true and false it can be null when the sender is not recorded.
     */
    private Boolean isSelf;
    private Integer renderType;
    private String giftUrl;

    public PrivateChatDetail() {
    }

    public PrivateChatDetail(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the field order from id to giftUrl.
     */
    public PrivateChatDetail(Long id, long userId, Long time, String avater, String msg, Boolean isSelf,
                             Integer renderType, String giftUrl) {
        this.id = id;
        this.userId = userId;
        this.time = time;
        this.avater = avater;
        this.msg = msg;
        this.isSelf = isSelf;
        this.renderType = renderType;
        this.giftUrl = giftUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Boolean isSelf) {
        this.isSelf = isSelf;
    }

    public Integer getRenderType() {
        return renderType;
    }

    public void setRenderType(Integer renderType) {
        this.renderType = renderType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
