/*
 * Callbacks that chat rows use to report taps on a user or a share.
 */
package com.galnotec.live.room.chat.render.listener;

public interface IRenderListener {

    void onUserClick(long userId, int chatLimit, int roomRole);

    void onShareClick(long roomId, String shareId);


}
