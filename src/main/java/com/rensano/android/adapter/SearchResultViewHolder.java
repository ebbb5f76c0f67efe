package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one found host in SearchResultAdapter.
 */
class SearchResultViewHolder {
    ImageView avatar;
    TextView nickText;
    TextView idText;
    ImageView levelImage;
    ImageView statusImage;

    SearchResultViewHolder(SearchResultAdapter adapter) {
    }
}
