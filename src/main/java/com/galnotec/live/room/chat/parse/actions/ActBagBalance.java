/*
 * Applies a bag balance update. The parsed GiftBagInfoBean goes into GiftModel at once, and a
 * VLScheduler block then acts on it by goods id.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;
import com.galnotec.live.room.box.view.IHostBoxView;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActBagBalance extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter, JSONObject msgJson,
			String resultJson, boolean shouldSkip) {
		final GiftBagInfoBean bagInfo = VLJsonParseUtils.json2Obj(resultJson,
                GiftBagInfoBean.class);
        // The model update does not wait for the scheduler; only the work in the block below is
        // deferred.
        GiftModel.getInstance().addOrUpdateBagGift(bagInfo);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {

			@Override
			protected void process(boolean shouldSkip) {
				// The string "221" converts to 221. That goods id sets the key count on the host
				// box view when one exists; every other id posts event 3.
				if (bagInfo.getGoodsId() == VLTextUtils.stringToInt("221", -1)) {// 宝箱钥匙
					IHostBoxView boxView = presenter.getHostBoxView();
                    if (boxView != null) {
                        boxView.setKeyNumber(bagInfo.getNumber());
                    }
				} else {
					WboApplication.getInstance().postEvent(3, null, null);
				}
			}
		});
	}

}
