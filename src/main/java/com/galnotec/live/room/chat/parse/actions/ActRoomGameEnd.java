/*
 * Hides the game through the game manager when the game-end message arrives; the hide call runs in
 * a zero-delay VLScheduler block and takes no data from the message.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomGameEnd extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, final JSONObject jsonData, String json, boolean toSelf) {
		JSONObject jsonObject = VLJsonParseUtils.getJSONObject(json);
		final String remark = VLJsonParseUtils.getString(jsonObject, "remark");
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isCanceled) {
				presenter.getGameManager().hideGame();
			}
		});
	}
}
