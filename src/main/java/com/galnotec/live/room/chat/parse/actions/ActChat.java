/*
 * Reports a failed chat send: when the reply's status is anything but 1, the errorMsg text is
 * posted to the application as message 38, and a successful reply produces no action here.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActChat extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		// The default of 0 means a reply with no status field is handled as a failure.
		int status = VLJsonParseUtils.getInt(obj, "status", 0);
		if (status != 1) {
			String err = VLJsonParseUtils.getString(obj, "errorMsg");
			WboApplication.getInstance().postMessage(38, err, null);
		}
	}
}
