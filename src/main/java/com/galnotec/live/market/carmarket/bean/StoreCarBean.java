/*
 * Serializable holder for one car in the store, with its flags kept as ints. Nothing is validated:
 * lists that are never set stay null and numbers stay 0.
 */
package com.galnotec.live.market.carmarket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One car on sale. isSale 1 = can be bought, isRenew 1 = owned and can be renewed; feature is an image path.
 */
public class StoreCarBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int carId;
    private String carName;
    private long price;
    /**
     * Only 1 means the car can be bought; 0 or any other value means it cannot.
     */
    private int isSale;
    /**
     * Same rule as isSale: only 1 marks an owned car that can be renewed.
     */
    private int isRenew;
    private String feature;
    /**
     * Stays null when the server omits it, so check it before iterating.
     */
    private List<String> valueList;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
