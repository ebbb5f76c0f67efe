/*
 * Turns an attention message's result into an Attention chat item with render type 10 and adds it
 * to the chat container at once, without going through VLScheduler.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.Attention;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActAttention extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		Attention attention = VLJsonParseUtils.json2Obj(resultJson, Attention.class);
		attention.setRenderType(10);
		presenter.getRoomContent().getChatContainer().addMessage(attention);
	}

}
