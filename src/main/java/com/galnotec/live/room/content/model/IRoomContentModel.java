/*
 * Contract for loading a room host's info asynchronously and for reporting room shares.
 */
package com.galnotec.live.room.content.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.main.UserHostBean;

/**
 * Desc：房间内容层的Model的接口
 */
public interface IRoomContentModel {

    public void loadHostInfo(long roomId, long userId, VLAsyncHandler<UserHostBean> handler);

    public void shareRoom(String shareId, int action);

}
