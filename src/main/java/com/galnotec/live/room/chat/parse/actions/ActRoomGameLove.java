/*
 * Parses a GetXiuZuanIconBean from the message and, in a zero-delay VLScheduler block, updates the
 * room's XiuZuan icon view and binds the presenter's progress bar to the same bean.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.GetXiuZuanIconBean;

import org.json.JSONObject;

public class ActRoomGameLove extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
		final GetXiuZuanIconBean iconBean = VLJsonParseUtils.json2Obj(json, GetXiuZuanIconBean.class);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isCanceled) {
				// Both calls receive the same bean instance; the icon view is updated first, then
				// the progress bar.
				presenter.getRoomContent().getXiuZuanIconView().updateIcon(iconBean);
				presenter.bindProgressBar(iconBean);
			}
		});
	}
}
