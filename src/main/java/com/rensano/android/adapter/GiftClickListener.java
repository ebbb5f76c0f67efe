package com.rensano.android.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rensano.android.bean.NewGift;

import java.util.List;

/**
 * A click on a gift in one of GiftRoomAdapter's grids: the gift becomes the gift page's chosen
 * one (name, price, goods id, amount) and is marked in every grid.
 */
class GiftClickListener implements AdapterView.OnItemClickListener {
    private final GiftRoomAdapter adapter;
    private final List<NewGift> gifts;

    GiftClickListener(GiftRoomAdapter adapter, List<NewGift> gifts) {
        this.adapter = adapter;
        this.gifts = gifts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewGift gift = gifts.get(position);
        adapter.giftPage.setSelectedGiftName(gift.getTitle(), gift.getGold(), gift.getGoodsId(), gift.getAmount());
        adapter.pressed_id = Integer.parseInt(gift.getGoodsId());
        adapter.notifyDataSetChanged();
    }
}
