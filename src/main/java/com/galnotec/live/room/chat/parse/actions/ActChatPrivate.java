/*
 * Handles the reply to a private message send. With status 1, the "msg" field of data is handed to
 * the private chat detail dialog's presenter as a sent message. With any other status, errorMsg is
 * passed to that same presenter as a tip. Both paths obtain the dialog through getInstance with
 * the room's context.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;

import org.json.JSONObject;

public class ActChatPrivate extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		int status = VLJsonParseUtils.getInt(obj, "status");

		if (status == 1) {
			// The sent text is taken from data, not from obj, which only supplies the status.
			JSONObject jsonObject = VLJsonParseUtils.getJSONObject(data);
			String message = VLJsonParseUtils.getString(jsonObject, "msg");
			PrivateChatDetailDialog.getInstance(
					presenter.getRoomContent().getContext()).getPresenter()
					.sendMessage(message);
		} else {
			String err = VLJsonParseUtils.getString(obj, "errorMsg");
			PrivateChatDetailDialog.getInstance(
					presenter.getRoomContent().getContext()).getPresenter()
					.sendTips(err);
		}
	}
}
