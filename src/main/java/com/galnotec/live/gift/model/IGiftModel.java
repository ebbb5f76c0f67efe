/*
 * Contract for the shared gift store. Loaders fetch gift tags, quick-count options, bag gifts and
 * the gift version and report to an optional handler, while getters and mutators read or change
 * the cached lists and box info synchronously. GiftModel implements it and is reached through
 * GiftModel.getInstance().
 */
package com.galnotec.live.gift.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.activities.treasurebox.bean.BoxInfoBean;
import com.galnotec.live.gift.bean.GiftSelectBean;
import com.galnotec.live.gift.bean.GiftTagBean;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface IGiftModel {
    List<GiftTagBean> getGiftTags();

    void loadGiftTags(VLAsyncHandler<List<GiftTagBean>> handler);

    void clearSelection();

    void loadGiftSelects();

    void loadBagGifts(VLAsyncHandler<List<GiftBagInfoBean>> handler);

    GiftBagInfoBean findBagGift(int goodsId);

    void addOrUpdateBagGift(GiftBagInfoBean item);

    List<GiftBagInfoBean> getBagGifts();

    BoxInfoBean getBoxInfo();

    void setBoxInfo(BoxInfoBean boxInfo);

    void setBoxOpen(int open);

    void loadGiftVersion(VLAsyncHandler<Long> handler);

    ArrayList<GiftSelectBean> getGiftSelects();

}
