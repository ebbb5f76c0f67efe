/*
 * Parses a gift flash push into a GiftFlash with render type 1001 and posts it to the application
 * as message 8. It bypasses the chat container and runs on the calling thread, with no scheduling.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.GiftFlash;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * 送礼物闪电
 * */
public class ActGiftFlash extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		GiftFlash giftFlash = VLJsonParseUtils.json2Obj(data, GiftFlash.class);
		// The render type is set before posting, so receivers of message 8 get the bean with 1001
		// already set.
		giftFlash.setRenderType(1001);
		WboApplication.getInstance().postMessage(8, giftFlash, null);
	}
}
