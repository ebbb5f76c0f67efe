/*
 * Ends a love round by stopping the presenter's looper at once. Then, in a deferred block, it
 * either shows a limit reason on the XiuZuan icon view or resets that view.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomGameLoveEnd extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, final JSONObject jsonData, final String json, boolean toSelf) {
		JSONObject jsonObject = VLJsonParseUtils.getJSONObject(json);
		final int limit = VLJsonParseUtils.getInt(jsonObject, "limit");
		// stopLooper is called directly in the caller, before either branch, so it runs whatever
		// limit holds.
		presenter.stopLooper();
		// 限制发送红心
		if (limit == 1) {
			// Only limit 1 reads "limitDesc", parsing the raw string a second time; any other
			// limit value resets the view instead.
			final String limitDesc = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(json), "limitDesc");
			VLScheduler.instance.schedule(0, 0, new VLBlock() {
				@Override
				protected void process(boolean isCanceled) {
					presenter.getRoomContent().getXiuZuanIconView().setLimitReason(limitDesc);
				}
			});
		} else {
			VLScheduler.instance.schedule(0, 0, new VLBlock() {
				@Override
				protected void process(boolean isCanceled) {
					presenter.getRoomContent().getXiuZuanIconView().reset();
				}
			});
		}
	}
}
