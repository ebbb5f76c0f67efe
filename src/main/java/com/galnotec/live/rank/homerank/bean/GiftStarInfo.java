/*
 * Plain serializable holder for one gift star row, with getters and setters and no logic;
 * innerList and lvVisible keep their defaults, null and false, until client code sets them.
 */
package com.galnotec.live.rank.homerank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One gift star: the gift and the host or user first on it. innerList and lvVisible are filled on the client when the inner rank is loaded.
 */
public class GiftStarInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read saved instances after fields are
     * added, instead of deriving an id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int here, while GiftStarInnerInfo and TyrantCharmInfo hold the user id as a long.
     */
    private int userId;
    private String nickName;
    private String avatar;
    private int level;
    private int broadLevel;
    private int goodsId;
    private String goodsName;
    /**
     * Null until setInnerList is called, so readers must check it before iterating.
     */
    private List<GiftStarInnerInfo> innerList;
    private boolean lvVisible;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBroadLevel() {
        return broadLevel;
    }

    public void setBroadLevel(int broadLevel) {
        this.broadLevel = broadLevel;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<GiftStarInnerInfo> getInnerList() {
        return innerList;
    }

    public void setInnerList(List<GiftStarInnerInfo> innerList) {
        this.innerList = innerList;
    }

    public boolean isLvVisible() {
        return lvVisible;
    }

    public void setLvVisible(boolean lvVisible) {
        this.lvVisible = lvVisible;
    }
}
