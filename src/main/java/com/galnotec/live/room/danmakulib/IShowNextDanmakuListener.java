/*
 * DanmakuContainer calls this through post when it may take another row.
 */
package com.galnotec.live.room.danmakulib;

public interface IShowNextDanmakuListener {
    void onShowNext();
}
