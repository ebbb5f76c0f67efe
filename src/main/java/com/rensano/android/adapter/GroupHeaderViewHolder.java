package com.rensano.android.adapter;

import android.widget.TextView;
import com.rensano.android.views.MyGridView;

/**
 * The views of a group's header in GiftRoomAdapter.
 */
class GroupHeaderViewHolder {
    TextView titleText;
    MyGridView gridView;

    GroupHeaderViewHolder(GiftRoomAdapter adapter) {
    }
}
