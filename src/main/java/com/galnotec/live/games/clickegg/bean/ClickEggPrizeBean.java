/*
 * Plain data holder for one prize of the clickegg game: the game it belongs to, its type, its
 * picture id or image path, its amount and its unit. Each field has a plain getter and setter with
 * no checks, so ints stay 0 and strings stay null until set. Unlike ClickEggWinPrizeListBean, it
 * carries a game identifier but no prize name.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

public class ClickEggPrizeBean extends WboBean {

    private int itemId; // 游戏标识
    private int prizeType; // 奖品类型
    private int prizePicId; // 图片id
    private int prizeNumber; // 奖品数量
    private String prizeUnit; // 奖品单位
    private String prizeImgPath; // 奖品图片


    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int getPrizePicId() {
        return prizePicId;
    }

    public void setPrizePicId(int prizePicId) {
        this.prizePicId = prizePicId;
    }

    public int getPrizeNumber() {
        return prizeNumber;
    }

    public void setPrizeNumber(int prizeNumber) {
        this.prizeNumber = prizeNumber;
    }

    public String getPrizeUnit() {
        return prizeUnit;
    }

    public void setPrizeUnit(String prizeUnit) {
        this.prizeUnit = prizeUnit;
    }

    public String getPrizeImgPath() {
        return prizeImgPath;
    }

    public void setPrizeImgPath(String prizeImgPath) {
        this.prizeImgPath = prizeImgPath;
    }

}
