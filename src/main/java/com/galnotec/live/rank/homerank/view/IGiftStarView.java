/*
 * Callbacks GiftStarFragment offers its presenter: its tab id and data type, replacing and
 * appending the list, ending indicators, the empty state, errors and redrawing one row.
 */
package com.galnotec.live.rank.homerank.view;

import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.rank.homerank.bean.GiftStarInfo;

import java.util.List;

public interface IGiftStarView {
    int getTabId();

    int getDataType();

    void setData(List<GiftStarInfo> list);

    void appendData(List<GiftStarInfo> list);

    void finishRefresh();

    void finishLoadMore();

    void showEmptyState(int code);

    void hideEmptyView();

    void showError(int requestCode, int errorCode, String msg);

    void refreshItem(int position, View oldView, ViewGroup root);
}
