/*
 * Adds an extra gift award line to the room chat. Unlike most of these handlers, parsing data into
 * an OtherAwardBean happens inside the scheduled block, right before render type 16 is set and the
 * bean is appended to the chat container.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.OtherAwardBean;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActExtraGiftAward extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonObject,
			final String data, boolean isAddAttention) {

		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean cancelled) {
				// data is captured as a final parameter so the block can parse it later.
				OtherAwardBean bean = VLJsonParseUtils.json2Obj(data,
						OtherAwardBean.class);
				bean.setRenderType(16);
				presenter.getRoomContent().getChatContainer().addMessage(bean);
			}
		});
	}
}
