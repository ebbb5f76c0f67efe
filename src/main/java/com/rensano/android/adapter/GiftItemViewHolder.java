/*
 * Keeps the five views of one gift cell together, so the adapter looks them up once and reuses
 * them when the cell is recycled.
 */
package com.rensano.android.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one gift in GiftItemAdapter.
 */
class GiftItemViewHolder {
    ImageView icon;
    TextView nameText;
    TextView priceText;
    FrameLayout background;
    TextView countText;

    GiftItemViewHolder(GiftItemAdapter adapter) {
    }
}
