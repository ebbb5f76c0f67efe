/*
 * Handler for the BoxPrizes message type; its processResult is empty, so these messages cause
 * nothing here.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActBoxPrizes extends IMsgAction{
	
	@Override
	public <T extends ContentPresenter> void processResult(T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
	}

}
