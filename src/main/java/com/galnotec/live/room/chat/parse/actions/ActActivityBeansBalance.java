/*
 * Parses a beans balance message into RoomActivityBeansBalance. A VLScheduler block then copies
 * the balance onto the current user, passes the bean to the game manager and resets the click-egg
 * bottom view.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomActivityBeansBalance;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActActivityBeansBalance extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		// Parsing runs at once; only the updates to the user, the game manager and the view wait
		// for the scheduler.
		final RoomActivityBeansBalance data = VLJsonParseUtils.json2Obj(resultJson, RoomActivityBeansBalance.class);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {

			@Override
			protected void process(boolean shouldSkip) {
				UserModel.getInstance().getUser().setActivityBeans(data.getBalance());
				presenter.getGameManager().updateBalance(data);
                presenter.getRoomContent().getClickEggView().getBottomView().reset();
			}
		});
	}

}
