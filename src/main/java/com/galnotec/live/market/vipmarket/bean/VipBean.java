/*
 * Holds the two VIP currency package lists, normal and extreme. VipOpenDialog reads them for its
 * common and super tabs.
 */
package com.galnotec.live.market.vipmarket.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class VipBean extends WboBean {

    private List<VipChildBean> normal;//普通vip货币套装
    private List<VipChildBean> extreme;//至尊vip货币套装

    public List<VipChildBean> getNormal() {
        return normal;
    }

    public void setNormal(List<VipChildBean> normal) {
        this.normal = normal;
    }

    public List<VipChildBean> getExtreme() {
        return extreme;
    }

    public void setExtreme(List<VipChildBean> extreme) {
        this.extreme = extreme;
    }
}
