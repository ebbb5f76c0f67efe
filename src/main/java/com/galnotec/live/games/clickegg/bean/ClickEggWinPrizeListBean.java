/*
 * Data holder for one won prize inside ClickEggWinPrizeBean's prizeList, with its type, name,
 * picture id, image path, quantity and unit. It mirrors ClickEggPrizeBean but adds a name and
 * drops the game identifier. All accessors are plain getters and setters without validation; unset
 * ints read 0 and unset strings read null. Nothing here overrides toString, so how an entry prints
 * inside ClickEggWinPrizeBean.toString depends on WboBean.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

public class ClickEggWinPrizeListBean extends WboBean {
    private int prizeType; ///奖品类型
    private String prizeName; ///奖品名称
    private int prizePicId; ///图片id
    private int prizeNumber; ///奖品数量
    private String prizeUnit; ///奖品单位
    private String prizeImgPath; ///奖品图片

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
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
