package com.rensano.android.ui.component;

import com.rensano.android.adapter.GiftRoomAdapter;
import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.List;

/**
 * Groups of gifts for GiftPage's list: a subclass puts them in the page's groups, which are then
 * shown (the first time through a new GiftRoomAdapter).
 */
abstract class GiftListCallback implements CallBack4List {
    final GiftPage page;

    GiftListCallback(GiftPage page) {
        this.page = page;
    }

    abstract void take(List<ALLCommonGifts> groups);

    @Override
    public void start() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void result(List<?> list) {
        take((List<ALLCommonGifts>) list);
        page.addPaperCraneGift();
        if (page.giftAdapter == null) {
            page.giftAdapter = new GiftRoomAdapter(page.context, page, page.giftGroups);
            page.giftList.setAdapter(page.giftAdapter);
        } else {
            page.giftAdapter.refreshData(page.giftGroups);
        }
    }

    @Override
    public void handleErrorMsg(String code, String message) {
    }

    @Override
    public void error(int code) {
    }
}
