/*
 * Applies a game result by parsing a GameBetWinBean and, in one deferred block, listing winners,
 * resetting the game and showing the outcome. The win field picks the path: -1 leaves the game as
 * it is, 0 shows the failure hint, and 1 plays sound 1, shows a win panel and then sound 2.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.GameBetWinBean;
import com.galnotec.live.room.live.content.presenter.LiveContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActRoomGameAward extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonData, final String json, boolean toSelf) {
		final GameBetWinBean winBean = VLJsonParseUtils.json2Obj(json,
				GameBetWinBean.class);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isCanceled) {
				// The winner list is shown only when the presenter's runtime class is exactly
				// LiveContentPresenter; a subclass fails this equality check.
				if (presenter.getClass() == LiveContentPresenter.class) {
					presenter.getGameManager().showBetWinUsers(winBean.getUserList());
				}
				// Any win value other than -1 resets the game, including values other than 0 and
				// 1, which then show nothing further.
				if (winBean.getWin() != -1) {
					presenter.getGameManager().resetGame();
				}

				if (winBean.getWin() == 0) {
					// 失败
					presenter.getGameManager().showSendohTip(VLResourceUtils.getString(R.string.game_fail_hint));
				} else if (winBean.getWin() == 1) {
					presenter.getGameSoundPool().getSoundPool().play(presenter.getGameSoundPool().getSoundIdMap().get(1), 1, 1, 0, 0, 1);
					// 成功
					if (UserModel.getInstance().getUserId() == RoomContext
							.getInstance().getUserId()) {
						// The host panel appears when the logged-in user's id equals the room
						// context's user id; otherwise the viewer panel appears.
						presenter.getGameManager().showBetWinHost(winBean);

					} else {
						presenter.getGameManager().showBetWinUser(winBean);
					}
					// Sound 2 is scheduled in its own block with delay 100 so that it follows
					// sound 1 instead of playing at the same moment.
					VLScheduler.instance.schedule(100, 0, new VLBlock() {

						@Override
						protected void process(boolean isCanceled) {
							presenter.getGameSoundPool().getSoundPool().play(presenter.getGameSoundPool().getSoundIdMap().get(2), 1, 1, 0, 0, 1);

						}
					});
				}
			}
		});

	}
}
