package com.rensano.android.adapter;

import android.widget.TextView;
import com.rensano.android.views.ChatMeaaageView;

/**
 * The views of one chat line in HiAdapter.
 */
class ChatViewHolder {
    ChatMeaaageView chatView;
    TextView timeView;

    ChatViewHolder(HiAdapter adapter) {
    }
}
