/*
 * Data holder for one gift in a tag's list. Several flags arrive as ints, where only 1 means true,
 * and are exposed through boolean accessors; isActivity is returned as the raw int.
 */
package com.galnotec.live.gift.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

public class GiftDetailBean extends WboBean {

    private static final long serialVersionUID = 8471237904500836228L;

    public int giftId;    // • 礼物ID
    public int series;  //    所属系列
    public int grade;  //    礼物等级
    public int goodsId;  //    商品ID
    public String giftName;  //    礼物名
    /**
     * Client-side selection flag, reset by GiftModel.clearSelection.
     */
    public boolean isSelect;  //    礼物选中状态
    public long price;     // • 礼物价格
    public long recyclePrice;//礼物回收价格
    public long salePrice;

    private String imgVersion;//    礼物图片版本号
    private int isActivity;//    是否活动

    /**
     * 0-否, 1-是
     */
    private int isYear;

    private int isGuard;

    private int isWeekStar;

    private int isPrivate;

    /**
     * 是否幸运礼物
     */
    private int isLucky;

    // 礼物标志
    private int feature;
    private String featureVersion;

    /**
     * Only the value 1 gives true; 0 or any other value gives false.
     */
    public boolean getIsYear() {
        return isYear == 1;
    }

    public void setIsYear(int isYear) {
        this.isYear = isYear;
    }

    public boolean isGuard() {
        return isGuard == 1;
    }

    public boolean isWeekStar() {
        return isWeekStar == 1;
    }

    public boolean isPrivate() {
        return isPrivate == 1;
    }

    public boolean isLucky() {
        return isLucky == 1;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getImgVersion() {
        return imgVersion;
    }

    public void setImgVersion(String imgVersion) {
        this.imgVersion = imgVersion;
    }

    /**
     * Any nonzero feature counts; the icon URL is built from feature together with featureVersion.
     */
    public boolean hasFeature() {
        return feature != 0;
    }

    public String getGiftFeatureIcon() {
        return WboImageUrlUtils.getGiftFeatureUrl(feature, featureVersion);
    }
}
