/*
 * Reacts to a failed authentication by posting an application event chosen by the message's error
 * code.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActAuthError extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		// A missing status counts as 0, so it is handled as a failure, like every value other than
		// 1.
		if (VLJsonParseUtils.getInt(msgJson, "status", 0) != 1) {// 鉴权失败
			// Only this code posts event 65 with the error text; every other code posts event 36
			// with the whole message.
			if (VLJsonParseUtils.getInt(msgJson, "errorCode") == 552097) {
				WboApplication.getInstance().postEvent(65,
                        VLJsonParseUtils.getString(msgJson, "errorMsg"), null);
			} else {// 其他错误
				WboApplication.getInstance().postEvent(36, msgJson, null);
			}
		}
	}

}
