package com.rensano.android.room;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable user name drawn in the given colour without underline. A click passes the user to the
 * owning view's chat listener.
 */
public class ChatMeaaageView$TouchableSpan extends ClickableSpan {
	final ChatMeaaageView chatView;
	
	private int color;

	private RoomUser user;

	public ChatMeaaageView$TouchableSpan(ChatMeaaageView view, int color, RoomUser ruo) {
		super();
		this.chatView = view;
		this.color = color;
		this.user = ruo;
	}

	@Override
	public void onClick(View widget) {
		// The user is stored as the widget's tag and read back. The listener is called only for a
		// non-null user.
		widget.setTag(user);
		if (null != user) {
			chatView.chatClickListener.onPrivateClick(widget, (RoomUser) widget.getTag());
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(color);
		ds.setUnderlineText(false);
	}
}
