/*
 * Feeds game danmaku messages into the danmaku view's cache list and starts the display when this
 * bean is the only entry. A null json string marks an error reply. There, errorCode 552020
 * forwards the reply as application message 33, and any other code shows errorMsg as a toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.gamedanmakuview.DanmakuGameBean;

import java.util.List;

import org.json.JSONObject;

public class ActRoomGameBarrage extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        if (json != null) {
            final DanmakuGameBean danmakuBean = VLJsonParseUtils.json2Obj(json, DanmakuGameBean.class);
            VLScheduler.instance.schedule(0, 1, new VLBlock() {
                @Override
                protected void process(boolean isCanceled) {
                    // The cache list belongs to the danmaku view and is shared across messages, so
                    // beans wait there in the order they were added.
                    final List<DanmakuGameBean> danmakuGameCacheList = presenter.getRoomContent().getDanmakuGameView().getDanmakuGameCacheList();
                    danmakuGameCacheList.add(danmakuBean);
                    // A size of at most 1 after adding means this bean is alone, so display starts
                    // now; with earlier entries present, the bean only waits in the cache.
                    if (danmakuGameCacheList.size() <= 1) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean isCanceled) {
                                // The head entry is removed only when addGameDanmaku returns true,
                                // and on false it stays at index 0. The size check keeps remove(0)
                                // off an empty list.
                                if (presenter.getRoomContent().getDanmakuGameView().addGameDanmaku(danmakuGameCacheList.get(0))) {
                                    if (danmakuGameCacheList.size() > 0) {
                                        danmakuGameCacheList.remove(0);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else {
            int errorCode = VLJsonParseUtils.getInt(jsonData, "errorCode");
            if (errorCode == 552020) {
                WboApplication.getInstance().sendMessage(33, jsonData, null);
            } else {
                final String errorMsg = VLJsonParseUtils.getString(jsonData, "errorMsg");
                // Unlike the success path, the error toast is shown directly rather than through
                // VLScheduler.
                presenter.getRoomContent().showToast(errorMsg);
            }
        }
    }
}
