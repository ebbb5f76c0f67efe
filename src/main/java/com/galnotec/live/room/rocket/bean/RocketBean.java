/*
 * Data behind one rocket banner, implementing IRocketBaseBean for both rocket entries and
 * game-jackpot entries, as told by dataType. Most getters return their fields as set. Only
 * getContent derives text: it builds a jackpot sentence from nickName, gameName and money when no
 * content was given.
 */
package com.galnotec.live.room.rocket.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.headline.bean.Content;

import java.util.List;

/**
 * 火箭条幅：火箭消息（ROCKET）或游戏大奖（GAME）
 */
public class RocketBean extends WboBean implements IRocketBaseBean {
    /**
     * Null until set, in which case getContent's fallback never applies.
     */
    private DataType dataType;
    private long targetUserId;
    private long roomId;
    private String targetAvatar;
    /**
     * The content pieces for the banner, returned as they are with no copy; may be null.
     */
    private List<Content> list;
    private String content;
    private int giftId;
    private String nickName;
    private String gameName;
    private long money;

    @Override
    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    @Override
    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * 目标就是当前直播间时不跳转
     */
    @Override
    public boolean isCanJump(long presentRoomId) {
        return roomId == presentRoomId;
    }

    @Override
    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    @Override
    public List<Content> getList() {
        return list;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

    /**
     * 游戏大奖没有文字时，由中奖人、游戏名和奖金拼出
     */
    @Override
    public String getContent() {
        // Content that has been set always wins, and a ROCKET entry with no content returns null.
        if (content == null && dataType == DataType.GAME) {
            // With nickName X, gameName 水果 and money 500 this yields 恭喜 X 在水果中赢得 500 秀币; a null
            // nickName or gameName prints as null.
            return "恭喜 " + nickName + " 在" + gameName + "中赢得 " + money + " 秀币";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }
}
