package com.rensano.android.adapter;

import android.view.View;

import com.rensano.android.bean.RoomUser;

/**
 * A click on a user's name in HiAdapter's chat: the chat's listener hears which user.
 */
class UserClickListener implements View.OnClickListener {
    private final HiAdapter adapter;

    UserClickListener(HiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chatClickListener != null) {
            adapter.chatClickListener.onChatMessageClick(RoomUser.getUser((RoomUser) v.getTag()));
        }
    }
}
