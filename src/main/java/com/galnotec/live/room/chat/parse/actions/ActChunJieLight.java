/*
 * Handles the reply to a lantern send, using whether data is null as the success test. On success,
 * the whole response object is posted as message 97. On failure, error code 552020 posts it as
 * message 33, and any other code shows errorMsg as a room toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * 春节 天灯
 */
public class ActChunJieLight extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		if (data != null) {
			// 成功
			WboApplication.getInstance().postMessage(97, obj, null);
		} else {
			// Error codes are read only on the null-data path. A reply that carries both data and
			// an errorCode is treated as a success.
			int errorCode = VLJsonParseUtils.getInt(obj, "errorCode");
			if (errorCode == 552020) {
				//无余额
				WboApplication.getInstance().postMessage(33, obj, null);
			} else {
				//其它原因
				presenter.getRoomContent().showToast(
						VLJsonParseUtils.getString(obj, "errorMsg"));
			}
		}
	}
}
