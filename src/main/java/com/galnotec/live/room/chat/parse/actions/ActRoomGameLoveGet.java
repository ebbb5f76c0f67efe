/*
 * Reacts to a XiuZuan grab reply. A non-empty remark is shown as a toast and nothing else happens.
 * With an empty remark, the code shows the success tips, plays sound 2 of the game sound pool and
 * launches three timed diamond flyToTarget animations over the room's root layout.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.utils.AnimatorsUitls;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.GetXiuZuanSuccessBean;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActRoomGameLoveGet extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
		final GetXiuZuanSuccessBean bean = VLJsonParseUtils.json2Obj(json, GetXiuZuanSuccessBean.class);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isCanceled) {
				if (!VLTextUtils.isEmpty(bean.getRemark())) {
					presenter.getRoomContent().showToast(bean.getRemark());
				} else {
					presenter.getRoomContent().getXiuZuanIconView().showSuccessTips(bean);
					presenter.getGameSoundPool().getSoundPool().play(presenter.getGameSoundPool().getSoundIdMap().get(2), 1, 1, 0, 0, 1);
					// The views and context are captured as finals before the timed blocks, so all
					// three animations use the same views.
					final ImageView startImage = presenter.getGameManager().getXiuZuanIcon();
					final Context context = presenter.getRoomContent().getContext();
					final ImageView endImage = presenter.getRoomContent().getXiuZuanIconView().getXiuZuanIcon();
					final RelativeLayout startRoot = presenter.getRoomContent().getRootLayout();
					final View endRoot = presenter.getRoomContent().getSideView();
					// The game manager's icon joins the animation only when it is non-null and
					// isShown returns true; otherwise the room's side view takes its place.
					if (startImage != null && startImage.isShown()) {
						// i runs from 1 to 3, giving delays of 100, 200 and 300, so the three
						// diamonds start one after another rather than together.
						for (int i = 1; i <= 3; i++) {
							VLScheduler.instance.schedule(i * 100, 0, new VLBlock() {
								@Override
								protected void process(boolean isCanceled) {
									AnimatorsUitls.flyToTarget(context, R.drawable.sendoh_buttom_diamond, endImage, startImage, startRoot, null);
								}
							});
						}
					} else {
						for (int i = 1; i <= 3; i++) {
							VLScheduler.instance.schedule(i * 100, 0, new VLBlock() {
								@Override
								protected void process(boolean isCanceled) {
									AnimatorsUitls.flyToTarget(context, R.drawable.sendoh_buttom_diamond, endImage, endRoot, startRoot, null);
								}
							});
						}
					}
				}
			}
		});
	}
}
