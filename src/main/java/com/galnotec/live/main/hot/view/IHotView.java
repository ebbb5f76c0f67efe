/*
 * Callbacks through which the hot list's presenter drives its screen: the host list, the banner,
 * the empty and state views, the end of pull-down and pull-up, and the switch to no more data.
 */
package com.galnotec.live.main.hot.view;

import android.content.Context;
import android.view.View;

import com.galnotec.live.main.HostBean;

import java.util.List;

/**
 * 热门: the hot list with its banner.
 */
public interface IHotView {
    Context getViewContext();

    void setHosts(List<HostBean> hosts);

    void addHosts(List<HostBean> hosts);

    void setBannerView(View bannerView);

    void hideBannerView();

    void showEmptyView();

    void hideEmptyView();

    void showStateView(int state);

    void hideStateView();

    void stopRefresh();

    void stopLoadMore();

    void setNoMoreData(boolean noMoreData);

    void onNoMoreData();

    void onListReloaded();

    void showError(int requestId, int errorCode, String errorMessage);
}
