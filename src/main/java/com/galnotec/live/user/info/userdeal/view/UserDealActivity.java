package com.galnotec.live.user.info.userdeal.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.info.userdeal.bean.DealDetailsBean;
import com.galnotec.live.user.info.userdeal.presenter.UserDealPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 交易记录：host of UserDealPresenter. One tab per record type (0 充值, 1 消费, 2 收礼, 3 送礼), each
 * shown with its own DealDetailsAdapter; pulling up loads the next page.
 */
public class UserDealActivity extends WboActivity implements IUserDealView {
    private static final String[] TITLES = {"充值记录", "消费记录", "收礼记录", "送礼记录"};

    private CommonTitleView titleView;
    private LinearLayout tabLayout;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private DataExplaintionView explainView;
    private DealDetailsAdapter adapter;
    private UserDealPresenter presenter;
    private int type;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_deal_activity);
        titleView = (CommonTitleView) findViewById(R.id.user_deal_title);
        titleView.setTitle(R.string.user_deal_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        explainView = (DataExplaintionView) findViewById(R.id.user_deal_explain);
        refreshListView = (PullToRefreshListView) findViewById(R.id.user_deal_list);
        refreshListView.setPullRefreshEnabled(true);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                selectType(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                presenter.loadDeals(type, page, true);
            }
        });
        tabLayout = (LinearLayout) findViewById(R.id.user_deal_tabs);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setPadding(10, 20, 10, 20);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        presenter = new UserDealPresenter(this);
        selectType(0);
    }

    private void selectType(int type) {
        this.type = type;
        page = 1;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == type);
        }
        adapter = new DealDetailsAdapter(new ArrayList<DealDetailsBean.DetailsBean>(), type);
        listView.setAdapter(adapter);
        refreshListView.setPullLoadEnabled(true);
        presenter.loadDeals(type, page, false);
    }

    @Override
    public void showDeals(ArrayList<DealDetailsBean.DetailsBean> items, boolean addItem) {
        explainView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
        adapter.setItems(items, addItem);
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void showNoMoreData() {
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
