package com.galnotec.live.user.info.newscenter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.info.newscenter.bean.NewsCenterBean;
import com.galnotec.live.user.info.newscenter.presenter.NewsCenterPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 消息中心：host of NewsCenterPresenter. Pages of messages; tapping an unread one marks it read.
 */
public class NewsCenterListActivity extends WboActivity implements INewsCenterView {
    private CommonTitleView titleView;
    private PullToRefreshListView refreshListView;
    private DataExplaintionView explainView;
    private NewsCenterListAdapter adapter;
    private NewsCenterPresenter presenter;
    private int page = 1;
    private int readPosition = -1;
    /** The rows shown, as the adapter holds them (its getItem gives none). */
    private ArrayList<NewsCenterBean.NewsListBean> rows = new ArrayList<NewsCenterBean.NewsListBean>();

    public static void start(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, NewsCenterListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center_list);
        titleView = (CommonTitleView) findViewById(R.id.news_center_title);
        titleView.setTitle(R.string.news_center_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        explainView = (DataExplaintionView) findViewById(R.id.news_center_explain);
        refreshListView = (PullToRefreshListView) findViewById(R.id.news_center_list);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setPullLoadEnabled(true);
        ListView listView = refreshListView.getRefreshableView();
        adapter = new NewsCenterListAdapter(new ArrayList<NewsCenterBean.NewsListBean>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsCenterBean.NewsListBean news = rows.get(position);
                if (!news.isRead()) {
                    readPosition = position;
                    presenter.markNewsRead(news.getId());
                }
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                refreshListView.setPullLoadEnabled(true);
                presenter.loadNewsList(page, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                presenter.loadNewsList(page, true);
            }
        });
        presenter = new NewsCenterPresenter(this);
        presenter.loadNewsList(page, false);
    }

    @Override
    public void showNewsList(ArrayList<NewsCenterBean.NewsListBean> list, boolean append) {
        explainView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
        if (!append) {
            rows.clear();
        }
        rows.addAll(list);
        adapter.updateList(list, append);
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onMarkedAllRead() {
        if (readPosition >= 0) {
            adapter.markAsRead(readPosition);
            readPosition = -1;
        }
    }

    @Override
    public void setNoMoreData() {
        refreshListView.setPullLoadEnabled(false);
    }

    @Override
    public void showEmpty() {
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        if (adapter.getCount() == 0) {
            showState(2);
        }
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        explainView.setShowType(state);
        explainView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
    }
}
