package com.galnotec.live.relation.fllow.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fllow.presenter.FllowPresenter;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 关注列表：host of FllowPresenter and FllowAdapter. Without a "userId" extra it shows the logged-in
 * user's follows.
 */
public class FllowActivity extends WboActivity implements IFllowView {
    private CommonTitleView titleView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private DataExplaintionView explainView;
    private FllowAdapter adapter;
    private FllowPresenter presenter;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fllow);
        userId = getIntent().getLongExtra("userId", UserModel.getInstance().getUserId());
        presenter = new FllowPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.actFllowTitle);
        titleView.setTitle(R.string.fllow);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        explainView = (DataExplaintionView) findViewById(R.id.actFllowExplain);
        refreshListView = (PullToRefreshListView) findViewById(R.id.actFllowListView);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        listView = (ListView) refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> refreshView) {
                presenter.loadPage(userId);
            }

            @Override
            public void b(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMore(userId);
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh(userId);
            }
        });
        presenter.refresh(userId);
    }

    @Override
    public void updateFollow(FllowAdapter.ViewHolder holder, UserRelationBean bean) {
        holder.itemView.setIsFllowTv(bean.getIsFollow() == 1);
    }

    @Override
    public <T> void appendItems(List<T> list) {
        if (adapter == null) {
            adapter = new FllowAdapter(this, (List) list, new OnInnerViewClickListener<FllowAdapter.ViewHolder, UserRelationBean>() {
                @Override
                public void onInnerViewClick(FllowAdapter.ViewHolder holder, UserRelationBean bean) {
                    presenter.toggleFollow(holder, bean);
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.setItems((List) list);
        }
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        if (list != null) {
            adapter.addItems((List) list);
        }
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
