/*
 * Parses a public chat push from data into a ChatMsg with render type 1 and appends it to the
 * room's chat list. When isAddAttention is true, the message is dropped without being parsed.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.ChatMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * 聊天消息
 * */
public class ActChatMsg extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		if (!isAddAttention) {
			ChatMsg chatMsg = VLJsonParseUtils.json2Obj(data, ChatMsg.class);
			chatMsg.setRenderType(1);
			presenter.getRoomContent().getChatContainer().addMessage(chatMsg);
		}
	}
}
