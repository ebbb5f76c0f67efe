/*
 * Data bean for guard purchase options: a list of GuardGoods plus a CardInfoBean, each exposed
 * through plain getters and setters.
 */
package com.galnotec.live.market.guard.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.market.carmarket.bean.CardInfoBean;

import java.util.List;

public class BuyGuardBean extends WboBean {
    private List<GuardGoods> list;
    private CardInfoBean cardInfo;

    public List<GuardGoods> getList() {
        return list;
    }

    public void setList(List<GuardGoods> list) {
        this.list = list;
    }

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }
}
