/*
 * Handles a charm update made of two separate fields. "charm" goes out at once as event 44, while
 * "number" is applied to the room view in a VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActCharmValue extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		long charmValue = VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(resultJson),
				"charm");// 魅力值
		WboApplication.getInstance().postEvent(44, charmValue, null);
		// The view gets "number", not the charm total posted above, so the two values can differ.
		final int number = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(resultJson),
				"number");
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean shouldSkip) {
                presenter.getRoomContent().setCharmValue(number);
            }
        });
	}

}
