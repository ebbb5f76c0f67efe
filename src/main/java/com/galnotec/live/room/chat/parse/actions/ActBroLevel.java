/*
 * Reads "broadLevel" and "userId" from a level message. It stores the level in RoomContext when
 * the id matches the room's user, and posts event 86 with the level for every message.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActBroLevel extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(T presenter, JSONObject msgJson,
			String resultJson, boolean shouldSkip) {
		int broadLevel = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(resultJson),
				"broadLevel");
		int userId = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(resultJson), "userId");
		// When the id does not match, RoomContext stays unchanged, but the event below still
		// fires.
		if (userId == RoomContext.getInstance().getUserId()) {
			RoomContext.getInstance().setBroadLevel(broadLevel);
		}
		WboApplication.getInstance().postEvent(86, broadLevel, null);
	}

}
