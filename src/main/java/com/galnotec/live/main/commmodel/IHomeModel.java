/*
 * Declares the asynchronous home-data requests that HomeModel serves. Each method returns nothing
 * and delivers its parsed result or failure through the given VLAsyncHandler.
 */
package com.galnotec.live.main.commmodel;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.main.hot.bean.BannerBean;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.main.hot.bean.HotBean;
import com.galnotec.live.main.master.bean.MasterBean;

import java.util.List;

public interface IHomeModel {
    void getHotBean(int secType, String lastPage, final VLAsyncHandler<HotBean> callback);
    /**
     * pageSize travels with pageIndex in the master-list request.
     */
    void getMasterList(int pageIndex, int pageSize, final VLAsyncHandler<List<MasterBean>> callback);
    void getBanners(final VLAsyncHandler<List<BannerBean>> callback);
    void getGhList(int pageIndex, final VLAsyncHandler<List<GHBean>> callback);

}
