/*
 * Data holder for one noble gift headline: who sent how many of which gift to whom, in which room,
 * and at what noble level and name. Fields are only read through getters, and TopChildView reads
 * them to build the headline text, choose the level badge and decide where a tap leads.
 */
package com.galnotec.live.room.noble.noblerocket;

import com.galnotec.live.app.WboBean;

public class NobleTop extends WboBean {
    private String nickName;// Nickname
    private int giftId;
    private int number;// Number of gifts
    private String giftName;
    private int salePrice; // price
    private int leftTime;
    /**
     * Compared with the current room's ID in TopChildView; when they are equal, a tap only shows a
     * toast instead of offering a jump.
     */
    private long roomId;
    private int isUnionRoom;
    private String targetNickName; //The recipient of a gift nickname
    private String targetAvatar;
    private long targetUserId;
    private int nobleLevel;
    private String nobleName;


    public String getNickName() {
        return nickName;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getNumber() {
        return number;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getIsUnionRoom() {
        return isUnionRoom;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public long getTargetUserId() {
        return targetUserId;
    }
    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNobleName() {
        return nobleName;
    }
}
