/*
 * Queues a car purchase barrage for the side danmaku view. Items with a level above 0 get order
 * type 1 and all others get 3. The cache is sorted by order type, and a show attempt is scheduled
 * while the cache is short. A null result does nothing.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.cardanmaku.BuyCarBarrage;
import com.galnotec.live.room.cardanmaku.OrderInterface;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ActBuyCarBarrage extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		if (resultJson != null) {
			final BuyCarBarrage buyCarBarrage = VLJsonParseUtils.json2Obj(resultJson, BuyCarBarrage.class);
			if (buyCarBarrage.getLevel() > 0) {
				buyCarBarrage.setOrderType(1);
			} else {
				buyCarBarrage.setOrderType(3);
			}
			final  List danmakus =  presenter.getRoomContent().getSideDanmaku()
                    .getDanmakuCacheList();
			danmakus.add(buyCarBarrage);
			if (danmakus.size() >= 2) {
				// Collections.sort is stable, so lower order types move to the front and equal
				// ones keep their arrival order. Every cached item must implement OrderInterface,
				// or the cast throws.
				Collections.sort(danmakus, new Comparator() {

					@Override
					public int compare(Object item1, Object item2) {
						return compareOrder((OrderInterface) item1, (OrderInterface) item2);
					}

					public int compareOrder(OrderInterface item1, OrderInterface item2) {
						return item1.getOrderType() > item2.getOrderType() ? 1
								: (item1.getOrderType() < item2.getOrderType() ? -1 : 0);
					}
				});
			}
			// Example: the cache holds one order-3 item, and a level-2 purchase arrives as order
			// 1. Sorting puts it first, the size of 2 schedules a show, and a successful show
			// removes it from the head.
			if(danmakus.size() <= 2){
	            VLScheduler.instance.schedule(0, 0, new VLBlock() {
	                @Override
	                protected void process(boolean shouldSkip) {
	                    if(presenter.getRoomContent().getSideDanmaku().tryShowDanmaku(0)){
	                        if(danmakus.size() > 0){
	                        	danmakus.remove(0);
	                        }
	                    }

	                }
	            });
	        }
		}
	}

}
