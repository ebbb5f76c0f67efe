package com.rensano.android.ui.interfaces;

import com.rensano.android.bean.RoomUser;

/**
 * Clicks in a chat line: on a user's name, or on a system message.
 */
public interface onChatViewClick {
    void onChatMessageClick(RoomUser user);

    void onChatSystemClick();
}
