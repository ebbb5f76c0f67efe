package com.rensano.android.ui.component;

import com.rensano.android.bean.ALLCommonGifts;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's gift groups for GiftPage: they come before the package, which is kept.
 */
class CommonGiftCallback extends GiftListCallback {

    CommonGiftCallback(GiftPage page) {
        super(page);
    }

    @Override
    void take(List<ALLCommonGifts> groups) {
        List<ALLCommonGifts> kept = new ArrayList<ALLCommonGifts>();
        for (ALLCommonGifts group : page.giftGroups) {
            if ("背包".equals(group.getGiftTag())) {
                kept.add(group);
            }
        }
        page.giftGroups.clear();
        page.giftGroups.addAll(groups);
        page.giftGroups.addAll(kept);
    }
}
