package com.rensano.android.ui.component;

import com.rensano.android.bean.ALLCommonGifts;

import java.util.Iterator;
import java.util.List;

/**
 * The user's gift package for GiftPage: it takes the place of the one shown, after the shop's
 * groups.
 */
class PackageGiftCallback extends GiftListCallback {

    PackageGiftCallback(GiftPage page) {
        super(page);
    }

    @Override
    void take(List<ALLCommonGifts> groups) {
        for (Iterator<ALLCommonGifts> it = page.giftGroups.iterator(); it.hasNext(); ) {
            if ("背包".equals(it.next().getGiftTag())) {
                it.remove();
            }
        }
        page.giftGroups.addAll(groups);
    }
}
