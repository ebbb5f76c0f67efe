/*
 * Delivers an incoming private message to the room UI. Data is parsed into a PrivateChatMsg with
 * render type 1 on the calling thread. A scheduled block then hands that same object to the
 * private chat list presenter and to the detail presenter. Last, the block asks the room presenter
 * to update the unread count.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;
import com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog;

import org.json.JSONObject;

public class ActChatPrivateMsg extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject obj,
			String data, boolean isAddAttention) {
		// Parsing happens before scheduling so the block only captures the finished, final object.
		final PrivateChatMsg chatMsg = VLJsonParseUtils.json2Obj(data,
				PrivateChatMsg.class);
		chatMsg.setRenderType(1);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean cancelled) {
				PrivateChatListDialog.getInstance(
						presenter.getRoomContent().getContext())
						.getPresenter().addMessage(chatMsg);
				PrivateChatDetailDialog.getInstance(
						presenter.getRoomContent().getContext())
						.getPresenter().onReceiveMessage(chatMsg);
				// This runs after both dialog presenters have received the message.
				presenter.updatePrivateUnreadCount();
			}
		});
	}
}
