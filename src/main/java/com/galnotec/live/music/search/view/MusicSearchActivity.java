/*
 * Runs the accompaniment search page: a keyword, typed or picked from the history list, goes
 * through search() to MusicSearchPresenter, which answers through the IMusicSearchView methods
 * here. The history list, its empty view and the result list share one area, and showHistoryList,
 * hideHistoryList and showEmptyHistory decide which of them is visible. Each closing callback
 * (showState, showErrorMessage, dismissDialog, hideLoading) hides the loading view that search()
 * showed. Picking a song's inner view ends the page with RESULT_OK and the song id in the "songId"
 * extra.
 */
package com.galnotec.live.music.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicSearchHistory;
import com.galnotec.live.music.MusicAdapter;
import com.galnotec.live.music.OnMusicInnerListener;
import com.galnotec.live.music.search.presenter.MusicSearchPresenter;
import com.galnotec.live.music.search.view.adapter.MusicHistoryAdapter;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索伴奏：输入关键词搜索，显示搜索记录和结果；结果中已下载的歌曲点“选择”后带着歌曲 id 返回
 */
public class MusicSearchActivity extends WboActivity implements IMusicSearchView, View.OnClickListener,
        OnMusicInnerListener<MusicAdapter.ViewHolder, MusicList>, MusicHistoryAdapter.DeleteCurrentHistoryListener {

    private MusicSearchPresenter presenter;
    private EditText searchEdit;
    private ListView historyListView;
    private ListView resultListView;
    private View emptyHistoryView;
    private View loadingView;
    private MusicHistoryAdapter historyAdapter;
    private MusicAdapter musicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        searchEdit = (EditText) findView(R.id.search_music_edit);
        historyListView = (ListView) findView(R.id.search_history_list);
        resultListView = (ListView) findView(R.id.search_result_list);
        emptyHistoryView = findView(R.id.search_history_empty);
        loadingView = findView(R.id.search_loading);
        findView(R.id.search_music_btn).setOnClickListener(this);
        findView(R.id.search_back).setOnClickListener(this);
        findView(R.id.search_history_clear).setOnClickListener(this);

        // The adapter starts empty and is refilled through setHistory; onDeleteItem and the clear
        // button edit this same adapter.
        historyAdapter = new MusicHistoryAdapter(this, new ArrayList<MusicSearchHistory>());
        historyAdapter.setDeleteListener(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's name becomes both the edit text and the query, so a history
                // search behaves like a typed one.
                String keyword = historyAdapter.getHistoryList().get(position).getName();
                searchEdit.setText(keyword);
                search(keyword);
            }
        });
        musicAdapter = new MusicAdapter(this, this);
        resultListView.setAdapter(musicAdapter);

        // The adapters exist before the presenter is created and asked for history, because its
        // view callbacks write into them.
        presenter = new MusicSearchPresenter(this);
        presenter.loadHistory();
    }

    private void search(String keyword) {
        // 空关键词由 presenter 提示，不显示加载中
        loadingView.setVisibility(keyword.trim().length() > 0 ? View.VISIBLE : View.GONE);
        // The presenter always gets the trimmed keyword, even when it is empty; for example, "  "
        // is sent as "".
        presenter.search(keyword.trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_music_btn:
                search(searchEdit.getText().toString());
                break;
            case R.id.search_history_clear:
                presenter.clearHistory();
                // The list is cleared on screen at once, without waiting for the presenter to
                // report back.
                historyAdapter.setHistoryList(new ArrayList<MusicSearchHistory>());
                showEmptyHistory();
                break;
            // search_back and any other view registered here land in this branch and close the
            // page.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDeleteItem(int position) {
        List<MusicSearchHistory> list = historyAdapter.getHistoryList();
        // list.remove(position) returns the removed row, which the presenter then deletes; the
        // list is the adapter's own, edited in place and set on the adapter again.
        presenter.deleteHistory(list.remove(position));
        historyAdapter.setHistoryList(list);
        // When the last row goes, the empty view takes the place of the list.
        if (list.isEmpty()) {
            showEmptyHistory();
        }
    }

    @Override
    public void onInnerViewClick(MusicAdapter.ViewHolder holder, MusicList music) {
        Intent intent = new Intent();
        // The caller receives the song id in the "songId" extra, with RESULT_OK.
        intent.putExtra("songId", music.getSongId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMusicClick(MusicList music) {
        // A click on the row itself only shows the music_isnull tip; only the inner view click
        // returns a song.
        showToast(getString(R.string.music_isnull));
    }

    @Override
    public void setHistory(List<MusicSearchHistory> historyList) {
        historyAdapter.setHistoryList(historyList);
    }

    @Override
    public void showHistoryList() {
        historyListView.setVisibility(View.VISIBLE);
        emptyHistoryView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
    }

    @Override
    public void hideHistoryList() {
        historyListView.setVisibility(View.GONE);
        emptyHistoryView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHistory() {
        // The result list's visibility is left as it is.
        historyListView.setVisibility(View.GONE);
        emptyHistoryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchResults(List<MusicList> musiclist) {
        musicAdapter.setMusicList(musiclist);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        loadingView.setVisibility(View.GONE);
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
        loadingView.setVisibility(View.GONE);
        // State 2 shows the search_data_none tip; any other state only hides the loading view.
        if (state == 2) {
            showToast(getString(R.string.search_data_none));
        }
    }

    @Override
    public void dismissDialog() {
        loadingView.setVisibility(View.GONE);
    }
}
