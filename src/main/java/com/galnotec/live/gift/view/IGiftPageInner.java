/*
 * Contract for views that take gift list data, or bag list data plus a refresh flag.
 */
package com.galnotec.live.gift.view;

import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;

import java.util.List;

public interface IGiftPageInner {
    public void setGiftData(List<GiftDetailBean> data);

    public void setBagData(List<GiftBagInfoBean> data, boolean isRefresh);
}
