/*
 * Routes gift send errors to the application by error code. Code 552020 posts the response as
 * message 33, and any code other than 1 posts it as message 36. Code 1 posts nothing.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActGift extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		int err_code = VLJsonParseUtils.getInt(obj, "errorCode");

		if (err_code == 552020) {
			WboApplication.getInstance().postMessage(33, obj, null);
		} else if (err_code != 1) {
			WboApplication.getInstance().postMessage(36, obj, null);
		}
	}
}
