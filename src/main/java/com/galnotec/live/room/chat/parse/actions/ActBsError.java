/*
 * Posts event 33 with the whole message when the error code is 552020; every other code is
 * ignored.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActBsError extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		if (VLJsonParseUtils.getInt(msgJson, "errorCode") == 552020) {
			WboApplication.getInstance().postEvent(33, msgJson,
                    null);
		}
	}

}
