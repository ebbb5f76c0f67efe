package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one host in HallGridViewAdapter's grid.
 */
class HostViewHolder {
    ImageView statusIcon;
    TextView viewsText;
    TextView nickText;
    ImageView liveLabel;
    ImageView coverImage;

    HostViewHolder(HallGridViewAdapter adapter) {
    }
}
