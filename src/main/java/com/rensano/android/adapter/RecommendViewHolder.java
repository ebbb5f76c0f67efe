package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one recommended host in RecommendGridViewAdapter.
 */
class RecommendViewHolder {
    TextView viewsText;
    TextView nickText;
    ImageView liveImage;

    RecommendViewHolder(RecommendGridViewAdapter adapter) {
    }
}
