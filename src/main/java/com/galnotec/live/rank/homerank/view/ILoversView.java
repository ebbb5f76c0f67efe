/*
 * Callbacks LoversFragment offers its presenter: its data type, replacing and appending the list,
 * ending both indicators and showing or hiding the empty state.
 */
package com.galnotec.live.rank.homerank.view;

import com.galnotec.live.rank.homerank.bean.LoversInfo;

import java.util.List;

public interface ILoversView {
    int getDataType();

    void setData(List<LoversInfo> data);

    void appendData(List<LoversInfo> data);

    void finishRefresh();

    void finishLoadMore();

    void showEmptyState(int showErrorTiming);

    void hideEmptyView();
}
