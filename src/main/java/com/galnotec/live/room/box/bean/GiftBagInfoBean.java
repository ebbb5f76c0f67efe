/*
 * One backpack item as parsed data: id, name, count, type and image version. The flags are stored
 * as ints and read back as booleans, and a feature code plus its version give an icon URL through
 * WboImageUrlUtils.
 */
package com.galnotec.live.room.box.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

/**
 * 背包里的一种物品：数量、类型，能否赠送、是否礼物盒
 */
public class GiftBagInfoBean extends WboBean {
    private int goodsId;
    private String goodsName;
    private int number;
    private int type;
    /**
     * Stored as an int; isSend treats only 1 as true.
     */
    private int isSend;
    /**
     * Stored as an int; isGiftBox treats only 1 as true.
     */
    private int isGiftBox;
    private String imgVersion;
    /**
     * 0 means no feature; hasFeature tests for any nonzero value.
     */
    private int feature;
    /**
     * Has no getter of its own and is read only by getGiftFeatureIcon.
     */
    private String featureVersion;
    /**
     * 背包页里是否选中，界面状态
     */
    public boolean isSelect;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSend() {
        // 1 gives true; 0, 2 or any other value gives false.
        return isSend == 1;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public boolean isGiftBox() {
        return isGiftBox == 1;
    }

    public void setIsGiftBox(int isGiftBox) {
        this.isGiftBox = isGiftBox;
    }

    public String getImgVersion() {
        return imgVersion;
    }

    public void setImgVersion(String imgVersion) {
        this.imgVersion = imgVersion;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setFeatureVersion(String featureVersion) {
        this.featureVersion = featureVersion;
    }

    public boolean hasFeature() {
        // A negative feature code also counts as having a feature.
        return feature != 0;
    }

    public String getGiftFeatureIcon() {
        // Builds the URL from feature and featureVersion together, so both setters should run
        // before this is read.
        return WboImageUrlUtils.getGiftFeatureUrl(feature, featureVersion);
    }
}
