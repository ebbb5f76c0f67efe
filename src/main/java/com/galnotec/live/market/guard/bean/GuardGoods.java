/*
 * Data bean for one guard purchase option: goods id, sale price, valid days, an optional remark
 * and a selection flag set through setSelect.
 */
package com.galnotec.live.market.guard.bean;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboBean;

public class GuardGoods extends WboBean {
    private int goodsId;
    private int salePrice;
    private int day; //有效天数
    private String remark;
    private boolean isSelect;

    public int getGoodsId() {
        return goodsId;
    }

    public int getDay() {
        return day;
    }

    public int getPrice() {
        return salePrice;
    }

    /**
     * Builds a display line from days and price and appends the remark in parentheses only when it
     * is non-empty. For example, 30 days at 500 gives 30天：500秀币, and with remark X it gives
     * 30天：500秀币(X). getDesc returns the raw remark.
     */
    public String getRemark() {
        String rem = day + "天：" + salePrice + "秀币";
        if (!VLTextUtils.isEmpty(remark)) {
            rem += "(" + remark + ")";
        }
        return  rem;
    }

    public String getDesc() {
        return remark;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
