/*
 * Describes one PK activity entry as a data bean: a numeric type with its display name, a box name
 * and box type, rank and minus kept as text, and score, game and goods id as longs. Accessors only
 * store and return values, and isPlacementMatches is the single derived check.
 */
package com.galnotec.live.activities.micpk.bean;

import com.galnotec.live.app.WboBean;

public class MicPKActivityBean extends WboBean {
    private int type;
    private String typeName;
    private String boxName;
    private String rank;
    private String minus;
    private long score;
    private long game;
    private long goodsId;
    private int boxType; //宝箱类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMinus() {
        return minus;
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getGame() {
        return game;
    }

    public void setGame(long game) {
        this.game = game;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    /**
     * Tests the raw type code, so only type 1 returns true; the unset default 0 and every other
     * code return false.
     */
    public boolean isPlacementMatches(){
        return getType() == 1;
    }
}
