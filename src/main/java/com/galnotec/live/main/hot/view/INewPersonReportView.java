package com.galnotec.live.main.hot.view;

import com.galnotec.live.main.HostBean;

import java.util.List;

/**
 * 新人报道: a paged list of new hosts; the view keeps the paging cursor (weight).
 */
public interface INewPersonReportView {
    void setHosts(List<HostBean> hosts);

    void addHosts(List<HostBean> hosts);

    String getWeight();

    void setWeight(String weight);

    void reportHost(HostBean host);

    void showStateView(int state);

    void hideStateView();

    void stopRefresh();

    void stopLoadMore();

    void showError(int requestId, int errorCode, String errorMessage);
}
