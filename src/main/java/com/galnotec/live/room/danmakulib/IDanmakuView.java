/*
 * Contract for a queue-backed barrage: the list of pending entries, and an attempt to show one
 * entry.
 */
package com.galnotec.live.room.danmakulib;

import java.util.List;

public interface IDanmakuView {
    List getDanmakuCacheList();

    boolean tryShowDanmaku(int i);
}
