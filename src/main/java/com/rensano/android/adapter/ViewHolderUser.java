/*
 * Keeps the views of one viewer row together, so UserAdapter finds the avatar, level, name, id,
 * hint and container once per recycled row.
 */
package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rensano.android.views.RoundImageView;

/**
 * The views of one viewer in UserAdapter.
 */
class ViewHolderUser {
    RoundImageView avatar;
    ImageView levelImage;
    TextView nameText;
    TextView uidText;
    TextView hintText;
    RelativeLayout container;

    ViewHolderUser(UserAdapter adapter) {
    }
}
