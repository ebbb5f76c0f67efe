package com.rensano.android.room;

/**
 * Callbacks from the chat input bar. ChatEditView null-checks the listener before every call.
 */
public interface ChatEditView$ChatEditViewClickListener {
	void onSendChat(String text);

	void onOrigami();

	void onShowGiftPage();

	void onHideKeyboard();
}
