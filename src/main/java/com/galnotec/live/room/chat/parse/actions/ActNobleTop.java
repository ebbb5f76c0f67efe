package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.noble.noblerocket.NobleTop;

import java.util.List;

import org.json.JSONObject;

public class ActNobleTop extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        if (null != result) {
            final NobleTop nobleTop = VLJsonParseUtils.json2Obj(
                    result, NobleTop.class);
            // Same queueing as the noble show caches. It appends, starts a display only when the
            // cache holds at most two entries, and drops the head once tryShowDanmaku(0) returns true.
            final List cacheList = presenter.getRoomContent().getTopDanmaku().getDanmakuCacheList();
            cacheList.add(nobleTop);
            if (cacheList.size() <= 2) {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean asyn) {
                        if (presenter.getRoomContent().getTopDanmaku().tryShowDanmaku(0)
                                && cacheList.size() > 0) {
                            cacheList.remove(0);
                        }
                    }
                });
            }
        }
    }
}
