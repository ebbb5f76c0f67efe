package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one recommended host in SearchRecommendAdapter.
 */
class SearchRecommendViewHolder {
    ImageView avatar;
    TextView nickText;
    TextView viewsText;

    SearchRecommendViewHolder(SearchRecommendAdapter adapter) {
    }
}
