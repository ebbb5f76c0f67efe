/*
 * Holds one row of the PRIVATE_CHAT_LIST table as plain fields, which PrivateChatListDao fills
 * through the full constructor or the setters and reads back through the getters when binding.
 * Apart from userId, every field is a wrapper type, so any of them can be null.
 */
package com.galnotec.live.greendao.generator;

/**
 * Entity mapped to table "PRIVATE_CHAT_LIST".
 */
public class PrivateChatList {

    /**
     * Primitive, so never null; it is the table's primary key and stays 0 until set.
     */
    private long userId;
    /**
     * A null here is stored by the DAO as SQL NULL, and a NULL column reads back as null.
     */
    private Integer gender;
    private Long lastTime;
    private Integer consumeLevel;
    private Integer unReadNum;
    private String nickName;
    private String avater;
    private String lastMsg;
    private Integer renderType;
    private String giftUrl;

    /**
     * Leaves userId at 0 and every other field null.
     */
    public PrivateChatList() {
    }

    public PrivateChatList(long userId) {
        this.userId = userId;
    }

    /**
     * Parameter order follows the table's column order, and PrivateChatListDao.readEntity passes
     * cursor values positionally. Reordering the parameters would silently swap same-typed fields
     * such as nickName and avater.
     */
    public PrivateChatList(long userId, Integer gender, Long lastTime, Integer consumeLevel, Integer unReadNum, String nickName, String avater, String lastMsg, Integer renderType, String giftUrl) {
        this.userId = userId;
        this.gender = gender;
        this.lastTime = lastTime;
        this.consumeLevel = consumeLevel;
        this.unReadNum = unReadNum;
        this.nickName = nickName;
        this.avater = avater;
        this.lastMsg = lastMsg;
        this.renderType = renderType;
        this.giftUrl = giftUrl;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Also called by the DAO after an insert to store the returned rowid.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Integer getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(Integer consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public Integer getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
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
