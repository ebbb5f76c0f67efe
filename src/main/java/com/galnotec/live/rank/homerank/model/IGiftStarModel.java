/*
 * Contract for fetching the gift-star overall rank and a single item's rank, each delivering a
 * parsed list to a VLAsyncHandler; GiftStarModel implements it over HTTP.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.homerank.bean.GiftStarInfo;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;

import java.util.List;

public interface IGiftStarModel {
    /**
     * 星物冠绝排行榜
     */
    void getGiftStarRank(int dateType, int rankType, int userType, final VLAsyncHandler<List<GiftStarInfo>> handler);

    /**
     * 获取单品排行榜
     */
    void getGiftStarInnerRank(int dateType, int rankType, int goodsId, int broadId, final VLAsyncHandler<List<GiftStarInnerInfo>> handler);
}
