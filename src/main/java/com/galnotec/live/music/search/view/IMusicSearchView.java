/*
 * View operations the search presenter calls: setting and toggling the history list, showing its
 * empty state, hiding the loading indicator and showing results.
 */
package com.galnotec.live.music.search.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicSearchHistory;

import java.util.List;

public interface IMusicSearchView extends IWoboView {

    void setHistory(List<MusicSearchHistory> historyList);

    void showHistoryList();

    void hideHistoryList();

    void showEmptyHistory();

    void hideLoading();

    void showSearchResults(List<MusicList> musiclist);
}
