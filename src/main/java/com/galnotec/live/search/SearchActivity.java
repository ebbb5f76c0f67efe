/*
 * Loads the saved keyword list from WboCacheManager as a JSON array into history, which the
 * history adapter is built on. Each search moves its keyword to the front of history, trims the
 * list to HISTORY_SIZE, writes it back and calls SearchModel with the fixed arguments 1 and 20.
 * The reply replaces the history list with either the result list or the empty view. Tapping a
 * history row reruns its keyword. Tapping a result opens that user's page, and a row's inner
 * button flips its follow state through UserRelationModel.
 */
package com.galnotec.live.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboCacheManager;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: finds users by name or id; the last keywords are kept as a history.
 */
public class SearchActivity extends WboActivity implements View.OnClickListener {
    /**
     * Cache key under which history is stored as a JSON array of strings.
     */
    private static final String HISTORY_KEY = "search_history";
    /**
     * Limit on stored keywords; after a search, any entries beyond it are dropped from the end,
     * which holds the oldest ones.
     */
    private static final int HISTORY_SIZE = 10;

    private EditText searchInput;
    private ListView historyList;
    private ListView resultList;
    private View noneView;
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;
    /**
     * This same list instance is passed to SearchHistoryAdapter, and every later change to it is
     * followed by saveHistory, which persists it and notifies the adapter.
     */
    private final List<String> history = new ArrayList<String>();

    public static void startSelf(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = findView(R.id.search_edit);
        historyList = findView(R.id.search_history_list);
        resultList = findView(R.id.search_result_list);
        noneView = findView(R.id.search_none);
        findView(R.id.search_btn).setOnClickListener(this);
        findView(R.id.search_cancel).setOnClickListener(this);

        String saved = WboCacheManager.getInstance().getString(HISTORY_KEY);
        // A null or empty cached string leaves history empty rather than being parsed.
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(JSON.parseArray(saved, String.class));
        }
        historyAdapter = new SearchHistoryAdapter(this, history);
        historyAdapter.setDeleteListener(new SearchHistoryAdapter.DeleteCurrentHistoryListener() {
            @Override
            public void onDeleteHistory(int position) {
                // position is the tapped row's index into history; the removal is saved and
                // redrawn at once.
                history.remove(position);
                saveHistory();
            }
        });
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyword goes back through the input box, so search() trims and reorders it
                // exactly as if it had been typed.
                searchInput.setText(history.get(position));
                search();
            }
        });

        resultAdapter = new SearchResultAdapter(this, resultList,
                new OnInnerViewClickListener<SearchResultAdapter.ViewHolder, SearchResultBean>() {
                    @Override
                    public void onInnerViewClick(SearchResultAdapter.ViewHolder holder, SearchResultBean bean) {
                        toggleFollow(bean);
                    }
                });
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserPresenter.start(SearchActivity.this, resultAdapter.getResultList().get(position).getUserId());
            }
        });
        // The page opens in history mode; the result list and empty view stay hidden until the
        // first successful reply.
        showHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            search();
        } else if (v.getId() == R.id.search_cancel) {
            finish();
        }
    }

    private void showHistory() {
        historyList.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        noneView.setVisibility(View.GONE);
    }

    private void saveHistory() {
        WboCacheManager.getInstance().putString(HISTORY_KEY, JSON.toJSONString(history));
        historyAdapter.notifyDataSetChanged();
    }

    private void search() {
        final String key = searchInput.getText().toString().trim();
        // Input of only spaces is empty after trim, so it shows the hint toast and neither touches
        // history nor sends a request.
        if (TextUtils.isEmpty(key)) {
            showToast(getString(R.string.search_edit_hint));
            return;
        }
        // Removing before inserting keeps keywords unique: history [a, b, c] and a search for b
        // gives [b, a, c].
        history.remove(key);
        history.add(0, key);
        // With 10 stored keywords, a new one makes 11, and one removal from the end brings it back
        // to 10.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // History is saved before the request, so a keyword is kept even when the search fails.
        saveHistory();
        SearchModel.getInstance().search(key, 1, 20, new VLAsyncHandler<List<SearchResultBean>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                // On failure the views are left as they were, so the previous history or results
                // stay on screen.
                if (!success) {
                    handleServerError(getErrorCode(), getErrorMessage());
                    return;
                }
                List<SearchResultBean> list = getResult();
                historyList.setVisibility(View.GONE);
                // A null reply and an empty reply both show noneView and give the adapter an empty
                // list instead of null.
                boolean none = list == null || list.isEmpty();
                resultList.setVisibility(none ? View.GONE : View.VISIBLE);
                noneView.setVisibility(none ? View.VISIBLE : View.GONE);
                resultAdapter.setResultList(none ? new ArrayList<SearchResultBean>() : list);
            }
        });
    }

    private void toggleFollow(final SearchResultBean bean) {
        // A followed user (isFollow 1) sends action 2 and a non-followed user sends action 1.
        final int action = bean.getIsFollow() == 1 ? 2 : 1;
        UserRelationModel.getInstance().followUser(LoginModel.getInstance().getLoginId(), bean.getUserId(), action,
                new VLAsyncHandler<Boolean>(this, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            // The local flag changes only after the server reports success: action
                            // 1 sets 1, and action 2 sets 0.
                            bean.setIsFollow(action == 1 ? 1 : 0);
                            resultAdapter.notifyDataSetChanged();
                        } else {
                            handleServerError(getErrorCode(), getErrorMessage());
                        }
                    }
                });
    }
}
