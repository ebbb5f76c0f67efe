/*
 * Handles a failed wish reply, signalled by null data. Error code 552020 posts the whole response
 * object as message 33. Any other code shows errorMsg as a room toast. Non-null data produces no
 * action.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActChristmasWish extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		if (data == null) {
			int errorCode = VLJsonParseUtils.getInt(obj, "errorCode");
			if (errorCode == 552020) {
				WboApplication.getInstance().postMessage(33, obj, null);
			} else {
				presenter.getRoomContent().showToast(
						VLJsonParseUtils.getString(obj, "errorMsg"));
			}
		}
	}
}
