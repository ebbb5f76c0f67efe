/*
 * Contract for fetching the close-friend rank, delivering a list of LoversInfo to a
 * VLAsyncHandler.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.homerank.bean.LoversInfo;

import java.util.List;

public interface ILoversModel {
    /**
     * 获取密友排行榜
     */
    void getLoversRank(int appId, int userType, final VLAsyncHandler<List<LoversInfo>> handler);
}
