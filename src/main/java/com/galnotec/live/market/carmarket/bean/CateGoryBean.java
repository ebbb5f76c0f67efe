package com.galnotec.live.market.carmarket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the car market: its tag name and the cars under it.
 */
public class CateGoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagName;
    private List<StoreCarBean> carList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<StoreCarBean> getCarList() {
        return carList;
    }

    public void setCarList(List<StoreCarBean> carList) {
        this.carList = carList;
    }
}
