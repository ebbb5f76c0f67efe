/*
 * Single request for one page of a GH detail; GHIndexPresenter holds its model through this type.
 */
package com.galnotec.live.main.ghindex.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.main.hot.bean.GHBean;

public interface IGHIndexModel {
    void getGhDetail(long familyId, int pageIndex, final VLAsyncHandler<GHBean> callback);
}
