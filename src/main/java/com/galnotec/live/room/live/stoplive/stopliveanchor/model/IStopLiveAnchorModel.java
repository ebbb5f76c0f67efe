package com.galnotec.live.room.live.stoplive.stopliveanchor.model;

import com.android.frame.VLAsyncHandler;

/**
 * 主播下麦后设置时间
 */
public interface IStopLiveAnchorModel {
    /**
     * 停止直播时间下次直播时间保存请求
     */
    void requestStopLive(VLAsyncHandler<String> httpHandler,
                         long userId, long roomId, long nextLiveTime);
}
