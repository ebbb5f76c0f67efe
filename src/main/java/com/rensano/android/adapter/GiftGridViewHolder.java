package com.rensano.android.adapter;

import android.widget.TextView;
import com.rensano.android.views.MyGridView;

/**
 * The views of a row of gifts in GiftRoomAdapter.
 */
class GiftGridViewHolder {
    TextView titleText;
    MyGridView gridView;

    GiftGridViewHolder(GiftRoomAdapter adapter) {
    }
}
