/*
 * Contract for fetching TyrantCharmInfo ranks, either for one area by area, date and user type, or
 * combined, each delivered to a VLAsyncHandler.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;

import java.util.List;

public interface ITyrantCharmModel {

    /**
     * 单独获取上输或者下输排行榜
     */
    void getTyrantCharmRankByArea(int area, int dateType, int userType, int appId, final VLAsyncHandler<List<TyrantCharmInfo>> handler);

    /**
     * 获取上下输排行榜
     */
    void getTyrantCharmRank(int appId, int userType, final VLAsyncHandler<List<TyrantCharmInfo>> handler);
}
