/*
 * Queues a fruit game award for display on the room's rocket view. Users below level two get
 * nothing, although the push is still parsed. For the others, a GAME-type RocketBean is built from
 * the award amount, nickname and camp name and added to the rocket view's list. Display through
 * show2 is started only when that bean is the only entry in the list.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.rocket.bean.FruitGameBeanMsg;
import com.galnotec.live.room.rocket.bean.IRocketBaseBean;
import com.galnotec.live.room.rocket.bean.RocketBean;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActFruitGameAward extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonObject,
			String data, boolean isAddAttention) {
		FruitGameBeanMsg msg = VLJsonParseUtils.json2Obj(data,
				FruitGameBeanMsg.class);
		boolean isCanShow = UserModel.getInstance().isLevelAtLeastTwo();
		if (isCanShow) {//等级1级不显示火箭
			// The amount, nickname and game name map onto the rocket's money, nickName and
			// gameName.
			final RocketBean rocketBean = new RocketBean();
			rocketBean.setDataType(IRocketBaseBean.DataType.GAME);
			rocketBean.setMoney(msg.getAwardAmount());
			rocketBean.setNickName(msg.getNickName());
			rocketBean.setGameName(msg.getCampName());
			// The add happens on the calling thread, outside the scheduled block.
			presenter.getRoomContent().getRocketView().getmRocketList()
					.add(rocketBean);
			// For example, an empty list becomes size 1 and this bean is shown. A list that
			// already held two beans becomes size 3, so this one is only queued here.
			if (presenter.getRoomContent().getRocketView().getmRocketList()
					.size() == 1) {
			VLScheduler.instance.schedule(0,0,new VLBlock() {
				@Override
				protected void process(boolean cancelled) {
					// The room activity is cast to WboActivity, so it must be one, or the block
					// throws ClassCastException.
					presenter
							.getRoomContent()
							.getRocketView()
							.show2(
									rocketBean,
									presenter,
									(WboActivity) presenter.getRoomContent()
											.getActivity());
				}
			});
		}
		}
	}
}
