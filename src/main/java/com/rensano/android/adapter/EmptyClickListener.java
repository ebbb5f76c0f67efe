package com.rensano.android.adapter;

import android.view.View;

/**
 * A click on a chat line of HiAdapter's that names no user: the chat's listener hears a
 * system message's click.
 */
class EmptyClickListener implements View.OnClickListener {
    private final HiAdapter adapter;

    EmptyClickListener(HiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chatClickListener != null) {
            adapter.chatClickListener.onChatSystemClick();
        }
    }
}
