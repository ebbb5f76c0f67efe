/*
 * Turns a fruit game big-award push into a system chat line. The data is always parsed into a
 * FruitBigAwardMsg. A line is built only when UserModel reports level two or higher; otherwise
 * nothing is shown. The line's title prefix, content and link come from the award, and it opens
 * its link only when the room is not pending. The finished message is appended to the chat
 * container from a scheduled block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.chatbean.FruitBigAwardMsg;
import com.galnotec.live.room.chat.chatbean.SystemMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActFruitBigAward extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonObject,
			final String data, boolean isAddAttention) {
		FruitBigAwardMsg msg = VLJsonParseUtils.json2Obj(data,
				FruitBigAwardMsg.class);
		boolean isCanShow = UserModel.getInstance().isLevelAtLeastTwo();
		if (isCanShow) {
			SystemMsg awrardSysMsg = new SystemMsg();
			// The prefix is the game_system_prev resource string followed directly by the winner's
			// nickname, with no separator added.
			awrardSysMsg.setmPrevTitle(VLResourceUtils
					.getString(R.string.game_system_prev)
					+ msg.getNickName());
			// The price is substituted into the game_system_content resource as a format argument.
			// The resource's placeholder must match the type getPrice returns, or String.format
			// throws.
			awrardSysMsg
					.setContent(String.format(VLResourceUtils
							.getString(R.string.game_system_content), msg
							.getPrice()));
			// Click type 4 and the award URL make the line clickable, while render type 0 picks
			// the system line layout.
			awrardSysMsg.setClickType(4);
			awrardSysMsg.setUrl(msg.getUrl());
			awrardSysMsg.setRenderType(0);
			// In effect, canJump is set to the opposite of isPending: a pending room gives false
			// and any other state gives true.
			if (RoomContext.getInstance().isPending()) {
				awrardSysMsg.setCanJump(false);
			} else {
				awrardSysMsg.setCanJump(true);
			}
			// The final copy lets the anonymous VLBlock capture the message.
			final SystemMsg finalAwrardSysMsg = awrardSysMsg;
			VLScheduler.instance.schedule(0, 0,
					new VLBlock() {
						@Override
						protected void process(boolean cancelled) {
							presenter.getRoomContent().getChatContainer()
									.addMessage(finalAwrardSysMsg);
						}
					});
		}
	}
}
