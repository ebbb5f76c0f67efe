/*
 * One callback carrying the clicked view and the user it belongs to.
 */
package com.rensano.android.room;

import android.view.View;

/**
 * 聊天行里点了用户名：把那位用户交给直播间（私聊、用户操作）。
 */
public interface onChatViewClick {
	void onPrivateClick(View view, RoomUser user);
}
