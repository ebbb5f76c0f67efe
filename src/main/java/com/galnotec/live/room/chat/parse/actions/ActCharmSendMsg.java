/*
 * Parses a charm message into a CharmValue chat item with render type 14 and adds it to the chat
 * in a VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.CharmValue;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActCharmSendMsg extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		final CharmValue charmValue = VLJsonParseUtils.json2Obj(resultJson, CharmValue.class);
		charmValue.setRenderType(14);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {

			@Override
			protected void process(boolean shouldSkip) {
				// Items without a user are dropped; the check runs when the block runs, not at
				// parse time.
				if (charmValue.user != null) {
	                presenter.getRoomContent().getChatContainer().addMessage(charmValue);
	            }
			}
		});
	}

}
