/*
 * Handles a scrolling barrage message. On success, the parsed DanmakuBean is queued for the scroll
 * danmaku view and also added to the chat as a ChatMsg with render type 1. Without a result, the
 * error code picks either an event or a toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.ChatMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.danmaku.DanmakuBean;

import java.util.List;

import org.json.JSONObject;

public class ActBarrage extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		if (resultJson != null) {
			final DanmakuBean bean = VLJsonParseUtils.json2Obj(resultJson, DanmakuBean.class);
			final List danmakus =  presenter.getRoomContent().getScrollDanmaku()
                    .getDanmakuCacheList();
			danmakus.add(bean);
			// A show attempt is scheduled only while the cache holds at most two entries. From an
			// empty cache, the bean makes the size 1, and if tryShowDanmaku(0) succeeds the head
			// entry is removed, leaving 0.
			if(danmakus.size() <= 2){
	            VLScheduler.instance.schedule(0, 0, new VLBlock() {
	                @Override
	                protected void process(boolean shouldSkip) {
	                    if(presenter.getRoomContent().getScrollDanmaku().tryShowDanmaku(0)){
	                        // The size check keeps remove(0) from failing if the list was emptied
	                        // before the block ran.
	                        if(danmakus.size() > 0){
	                        	danmakus.remove(0);
	                        }
	                    }

	                }
	            });
	        }
			final ChatMsg msg = new ChatMsg();
			msg.msg = bean.msg;
			msg.user = bean.getUser();
			msg.setPlayFlag(bean.getPlayFlag());
			msg.setRenderType(1);
			presenter.getRoomContent().getChatContainer()
					.addMessage(msg);
		} else {
			int errorCode = VLJsonParseUtils.getInt(msgJson, "errorCode");
			// Code 552020 posts event 33 with the message; every other code shows errorMsg as a
			// toast.
			if (errorCode == 552020) {
				WboApplication.getInstance().postEvent(33, msgJson,
                        null);
			} else {
				presenter.getRoomContent().showToast(
						VLJsonParseUtils.getString(msgJson, "errorMsg"));
			}
		}
	}

}
