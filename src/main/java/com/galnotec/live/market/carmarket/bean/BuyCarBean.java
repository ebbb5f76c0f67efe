/*
 * Data holder for a car offered for purchase: its id and name, card info, a feature text, remark
 * lines and a list of price options. BuyCarModel.loadBuyCar fills it from the server's JSON reply
 * through json2Obj. The accessors are plain getters and setters with no checks, and a list may
 * stay null if the reply leaves it out.
 */
package com.galnotec.live.market.carmarket.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * 购买座驾Bean
 */

public class BuyCarBean extends WboBean {
    private int carId;
    private String carName;
    private CardInfoBean cardInfo;
    private String feature;
    private List<String> remarkList;
    private List<CarPriceBean> priceList;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public List<String> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
    }

    public List<CarPriceBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<CarPriceBean> priceList) {
        this.priceList = priceList;
    }
}
