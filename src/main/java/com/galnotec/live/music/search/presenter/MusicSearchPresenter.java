/*
 * Drives the music search screen. It checks the keyword, runs the search through the model, and on
 * a non-empty result shows the results, hides the history list and records the keyword in the
 * local search history table. It also loads, deletes and clears that history through the DAO. A
 * static helper opens the search activity for a result.
 */
package com.galnotec.live.music.search.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.greendao.DatabaseMaster;
import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicListDao;
import com.galnotec.live.greendao.generator.MusicSearchHistory;
import com.galnotec.live.greendao.generator.MusicSearchHistoryDao;
import com.galnotec.live.music.search.model.IMusicSearchModel;
import com.galnotec.live.music.search.model.MusicSearchModel;
import com.galnotec.live.music.search.view.IMusicSearchView;
import com.galnotec.live.music.search.view.MusicSearchActivity;
import com.galnotec.live.utils.IntentUtils;

import java.util.List;

public class MusicSearchPresenter {

    IMusicSearchView view;
    IMusicSearchModel model;
    private MusicSearchHistoryDao historyDao;
    private MusicListDao musicListDao;

    /**
     * The view is taken as the concrete activity, and both DAOs are fetched once here from
     * DatabaseMaster.
     */
    public MusicSearchPresenter(MusicSearchActivity musicSearchActivity) {
        this.view = musicSearchActivity;
        model = new MusicSearchModel();
        historyDao = DatabaseMaster.getMusicSearchHistoryDao();
        musicListDao = DatabaseMaster.getMusicListDao();
    }

    public static void start(Activity context, int code){
        Intent intent = new Intent(context, MusicSearchActivity.class);
        IntentUtils.startActivityForResultWithAnim(context, intent, true, code);
    }


    public void search(final String keyword){
        // A null or empty keyword gets a toast, and no request is sent.
        if (keyword == null || VLTextUtils.isEmpty(keyword)){
            view.showToast("搜索关键词不能为空");
        } else {
            model.searchMusic(keyword, new VLAsyncHandler<List<MusicList>>(this, 0) {
                @Override
                protected void onResult(boolean success) {
                    if (success){
                        view.hideLoading();
                        // Only a search that returns at least one item is saved to history; an
                        // empty result switches the view to state 2 and leaves history unchanged.
                        if (getResult().size() > 0){
                            view.showSearchResults(getResult());  // 显示搜索结果
                            view.hideHistoryList();
                            // History is keyed by the keyword itself, so loading by keyword first
                            // keeps a repeated search from inserting a second entry.
                            MusicSearchHistory history = historyDao.load(keyword);
                            if (history == null) historyDao.insert(new MusicSearchHistory(keyword));
                            view.dismissDialog();
                        } else {
                            view.showState(2);
                        }
                    } else {
                        // On failure the view switches to state 1 and shows the error code and
                        // message.
                        view.showState(1);
                        view.showErrorMessage(1, getErrorCode(), getErrorMessage());
                    }
                }
            });
        }
    }

    //加载搜索记录
    public void loadHistory() {
        List<MusicSearchHistory> historyList = historyDao.loadAll();
        // With no stored entries the empty-history view is shown, and the list is not touched.
        if (historyList.size() > 0){
            view.setHistory(historyList);
            view.showHistoryList();
        } else {
            view.showEmptyHistory();
        }
    }

    public void deleteHistory(MusicSearchHistory historyItem){
        historyDao.delete(historyItem);
    }

    public void clearHistory() {
        historyDao.deleteAll();
    }
}
