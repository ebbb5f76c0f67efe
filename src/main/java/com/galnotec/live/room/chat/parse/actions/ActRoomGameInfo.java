/*
 * Stores the latest game info on the game manager: the message is parsed into a RoomGameInfoBean
 * and handed to setGameInfo in a deferred block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameInfoBean;
import com.galnotec.live.room.game.manager.GameManager;

import org.json.JSONObject;

public class ActRoomGameInfo extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject jsonObject,
			String json, boolean mySelf) {
		final RoomGameInfoBean bean = VLJsonParseUtils.json2Obj(json,
				RoomGameInfoBean.class);
		// The manager is fetched once before scheduling, so the block uses the manager present
		// when the message arrived; a null manager makes the block do nothing.
		final GameManager gameManager = presenter.getGameManager();
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isCanceled) {
				if (null != gameManager) {
					gameManager.setGameInfo(bean);
				}
			}
		});
	}
}
