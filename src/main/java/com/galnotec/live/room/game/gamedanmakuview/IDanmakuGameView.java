/*
 * Lets callers post one game danmaku item and reach the queue of waiting ones.
 */
package com.galnotec.live.room.game.gamedanmakuview;

import java.util.List;

public interface IDanmakuGameView {

    boolean addGameDanmaku(final DanmakuGameBean danmakuGameBean);

    List<DanmakuGameBean> getDanmakuGameCacheList();
}
