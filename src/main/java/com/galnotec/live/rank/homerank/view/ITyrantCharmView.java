/*
 * View side of TyrantCharmPresenter: it supplies the rank type and tab position read once in init,
 * and it receives lists, indicator completion and empty states.
 */
package com.galnotec.live.rank.homerank.view;

import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;

import java.util.List;

public interface ITyrantCharmView {
    int getRankType();

    void setData(List<TyrantCharmInfo> data);

    int getPeriod();

    void finishRefresh();

    void appendData(List<TyrantCharmInfo> data);

    void finishLoadMore();

    void showEmptyState(int showErrorTiming);

    void hideEmptyView();
}
