package com.galnotec.live.relation.black.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.relation.black.presenter.BlackPresenter;
import com.galnotec.live.relation.black.view.adapter.BlackAdapter;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 黑名单：host of BlackPresenter and BlackAdapter; a row's button takes the user off the list.
 */
public class BlackActivity extends WboActivity implements IBlackView {
    private CommonTitleView titleView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private DataExplaintionView explainView;
    private BlackAdapter adapter;
    private BlackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black);
        presenter = new BlackPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.actBlackTitle);
        titleView.setTitle(R.string.black_list);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        explainView = (DataExplaintionView) findViewById(R.id.actBlackExplain);
        refreshListView = (PullToRefreshListView) findViewById(R.id.actBlackListView);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        listView = (ListView) refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFirstPage();
            }

            @Override
            public void b(PullToRefreshBase<ListView> refreshView) {
                presenter.loadNextPage();
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
        presenter.refresh();
    }

    @Override
    public void onBlackRemoved(BlackAdapter.ViewHolder holder, UserRelationBean bean) {
        adapter.removeItem(bean);
        if (adapter.getCount() == 0) {
            showState(2);
        }
    }

    @Override
    public <T> void appendItems(List<T> list) {
        if (adapter == null) {
            adapter = new BlackAdapter(this, (List) list, new OnInnerViewClickListener<BlackAdapter.ViewHolder, UserRelationBean>() {
                @Override
                public void onInnerViewClick(BlackAdapter.ViewHolder holder, UserRelationBean bean) {
                    presenter.removeBlack(holder, bean);
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.appendData((List) list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        adapter.setData((List) list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
        refreshListView.d();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
        refreshListView.e();
    }

    @Override
    public int getPageIndex() {
        return 20;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        refreshListView.e();
        refreshListView.d();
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
        explainView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
    }
}
