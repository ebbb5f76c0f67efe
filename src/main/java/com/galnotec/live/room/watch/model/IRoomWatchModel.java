/*
 * Declares the asynchronous lookup of a live room's host record by room and user.
 */
package com.galnotec.live.room.watch.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.main.UserHostBean;

public interface IRoomWatchModel {
    public void loadRoomHost(long roomId, long uid, VLAsyncHandler<UserHostBean> vlAsyncHandler);
}
