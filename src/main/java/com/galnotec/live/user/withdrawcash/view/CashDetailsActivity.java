/*
 * Screen listing withdrawal records, driven by a WithdrawCashDetailsPresenter that calls back
 * through the ICashDetailView methods. initViews builds a pull-to-refresh list with an inflated
 * header for the total; pulling down or tapping the explanation view asks the presenter for the
 * first page, and pulling up asks for the next. Rows arrive through appendItems or refreshItems,
 * which create the CashAdapter on first use and update it afterwards, and the total text arrives
 * through showMessage. showState and dismissDialog swap between the explanation view and the list.
 */
package com.galnotec.live.user.withdrawcash.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.R;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.withdrawcash.presenter.WithdrawCashDetailsPresenter;
import com.galnotec.live.user.withdrawcash.view.adapter.CashAdapter;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;

import java.util.List;

/**
 * 用户-提现明细Activity
 */
public class CashDetailsActivity extends WboActivity implements ICashDetailView {
    private CommonTitleView titleView;
    private TextView totalView;
    private ListView listView;
    private PullToRefreshListView refreshListView;
    private CashAdapter adapter;
    private DataExplaintionView explainView;

    /**
     * Built at field initialisation with this activity as the view it reports to.
     */
    WithdrawCashDetailsPresenter presenter = new WithdrawCashDetailsPresenter(this);

    private void initViews() {
        // The header is inflated with no parent so that it can be added to the list as a header
        // view.
        View headerView = i();
        titleView = (CommonTitleView) findView(R.id.actCashDetailsTitle);
        titleView.setTitle(R.string.wbo_cash_normal_title);
        refreshListView = (PullToRefreshListView) findView(R.id.actCashDetailsListView);
        explainView = (DataExplaintionView) findView(R.id.actIncomeExplain);
        // The inner ListView takes the header, dividers and adapter, while the wrapper only
        // handles the pull gestures.
        listView = refreshListView.getRefreshableView();
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.wbo_white)));
        // totalView lives in the header rather than the activity layout, so showMessage writes
        // into the top of the list.
        totalView = (TextView) headerView.findViewById(R.id.actCashWithDrawTotalView);
        listView.addHeaderView(headerView);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.wbo_full_alpha)));
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadNextPage();
            }
        });
        // Tapping the explanation view reloads from the first page.
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadFirstPage();
            }
        });
    }

    public View i() {
        return LayoutInflater.from(this).inflate(R.layout.act_cash_withdraw_total, null);
    }

    private void initListeners() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, whose findView calls search it.
        setContentView(R.layout.act_cash_details);
        initViews();
        initListeners();
        presenter.unregisterMessages();
    }

    @Override
    public void showErrorMessage(int code, int errorCode, String errorMsg) {
        handleServerError(errorCode, errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {
        // Ends only the pull-down animation.
        refreshListView.onPullDownRefreshComplete();
    }

    /**
     * This shows the explanation view and hides the list. dismissDialog() does the reverse, so only one of the
     * two is visible at a time.
     */
    @Override
    public void showState(int showType) {
        explainView.setShowType(showType);
        explainView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        explainView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void appendItems(List<T> lists) {
        // Before the first batch there is no adapter, so one is created and attached; later
        // batches go to setData. The raw List cast lets any element type through to CashAdapter.
        if (adapter != null) {
            adapter.setData((List) lists);
        } else {
            adapter = new CashAdapter(this, (List) lists);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // Ends only the pull-up animation.
        refreshListView.onPullUpRefreshComplete();
    }


    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void showMessage(String totalMsg) {
        totalView.setText(totalMsg);
    }

    @Override
    public <T> void refreshItems(List<T> lists) {
        // Same first-use adapter creation as appendItems, but later batches go to addData instead
        // of setData.
        if (adapter == null) {
            adapter = new CashAdapter(this, (List) lists);
            listView.setAdapter(adapter);
        } else {
            adapter.addData((List) lists);
        }
    }
}
