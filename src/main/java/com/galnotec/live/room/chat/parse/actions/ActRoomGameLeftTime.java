/*
 * Reads "leftTime" from the "result" object of the parsed reply and passes it to the game
 * manager's showResult in a zero-delay VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.live.content.presenter.LiveContentPresenter;

import org.json.JSONObject;

public class ActRoomGameLeftTime extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, final JSONObject jsonData,
			final String json, boolean toSelf) {
		// Only presenters whose runtime class is exactly LiveContentPresenter react; for any other
		// presenter the message is dropped before anything is scheduled.
		if (presenter.getClass() == LiveContentPresenter.class) {
			VLScheduler.instance.schedule(0, 0, new VLBlock() {
				@Override
				protected void process(boolean isCanceled) {
					// The fields are read inside the block from the parsed JSONObject, not from
					// the raw string.
					JSONObject jsonObject = VLJsonParseUtils
							.getJSONObject(jsonData, "result");
					int leftTime = VLJsonParseUtils.getInt(jsonObject,
							"leftTime");
					presenter.getGameManager().showResult(leftTime);
				}
			});
		}
	}
}
