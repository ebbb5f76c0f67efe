/*
 * View contract for paged lists: append or replace items, switch among loading, empty and error
 * states, and report the current page index.
 */
package com.galnotec.live.app.view;

import java.util.List;

public interface IWoboListView extends IWoboView {

    <T> void appendItems(List<T> list);

    <T> void refreshItems(List<T> list);

    void showLoading();

    void showEmpty();

    void hideLoading();

    void showError();

    int getPageIndex();


}
