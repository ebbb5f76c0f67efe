/*
 * Serializable wrapper around the list of charge options, which stays null until set;
 * NobilityChargeActvity passes getList straight to its grid.
 */
package com.galnotec.live.market.vip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nobility charge options.
 */
public class VipChargeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VIPChargeItemBean> list;

    public List<VIPChargeItemBean> getList() {
        return list;
    }

    public void setList(List<VIPChargeItemBean> list) {
        this.list = list;
    }
}
