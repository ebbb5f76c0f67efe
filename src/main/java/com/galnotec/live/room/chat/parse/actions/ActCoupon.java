/*
 * processResult has an empty body, so messages dispatched to this handler are consumed with no
 * effect; here the fourth parameter is named isOfficialRoom.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActCoupon extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject jsonObject,
			String data, boolean isOfficialRoom) {
	}
}
