/*
 * Contract through which the presenter pushes combo gifts to a view: a single message, or a queued
 * group whose acceptance the view reports back.
 */
package com.galnotec.live.room.giftcontinue.view;

import com.galnotec.live.room.chat.chatbean.GiftSeriesMsg;

import java.util.ArrayList;

public interface IGiftContinueView {
    /**
     * 添加单个连击礼物
     */
    void addGift(GiftSeriesMsg gift);

    /**
     * 返回true表示该列表已交给view显示
     */
    boolean addGiftList(ArrayList<GiftSeriesMsg> gifts);

}
