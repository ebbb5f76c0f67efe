/*
 * New-hosts list screen. onCreate parses the "from" extra into a list type for
 * NewPersonReportPresenter and binds a pull-to-refresh list with a NewPersonReportAdapter. Pull
 * down and taps on the state view call loadReport, and pull up calls loadReportPage. The paging
 * cursor weight lives in this activity, starts at "0", and is read and written only through
 * getWeight and setWeight. A tap on a host's image goes to presenter.reportHost, and the view's
 * reportHost opens that host's room.
 */
package com.galnotec.live.main.hot;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.hot.presenter.NewPersonReportPresenter;
import com.galnotec.live.main.hot.view.INewPersonReportView;
import com.galnotec.live.main.hot.view.adapter.NewPersonReportAdapter;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人报道: the new hosts of the list type given by the "from" extra.
 */
public class NewPersonReportActivity extends WboActivity implements INewPersonReportView {
    private NewPersonReportPresenter presenter;
    private PullToRefreshListView refreshListView;
    private DataExplaintionView stateView;
    private NewPersonReportAdapter adapter;
    /**
     * The cursor starts at "0", so a new screen begins from the first page.
     */
    private String weight = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_person_report);
        refreshListView = findView(R.id.new_person_listview);
        stateView = findView(R.id.dataView);
        findView(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int type = 0;
        // A missing extra gives parseInt(null), which throws and is caught, as does text such as
        // "abc"; both give type 0, while "8" gives 8.
        try {
            type = Integer.parseInt(getIntent().getStringExtra("from"));
        } catch (Exception e) {
            type = 0;
        }
        presenter = new NewPersonReportPresenter(this, type);
        adapter = new NewPersonReportAdapter(this, new ArrayList<HostBean>(), new OnInnerViewClickListener<ImageView, HostBean>() {
            @Override
            public void onInnerViewClick(ImageView v, HostBean host) {
                presenter.reportHost(host);
            }
        });
        // A null divider removes the lines between rows.
        ListView listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
        listView.setAdapter(adapter);
        // Pull-up loading is on from the start; this file never turns it off.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadReport();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadReportPage();
            }
        });
        // Tapping the state view, for example after a failed load, retries the first page.
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReport();
            }
        });
        presenter.unregisterMessages();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setHosts(List<HostBean> hosts) {
        adapter.setHosts(hosts);
    }

    @Override
    public void addHosts(List<HostBean> hosts) {
        adapter.addHosts(hosts);
    }

    @Override
    public String getWeight() {
        return weight;
    }

    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public void reportHost(HostBean host) {
        // Opens the watch screen for the chosen host.
        RoomPresenter.startWatch(this, host);
    }

    @Override
    public void showStateView(int state) {
        stateView.setShowType(state);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStateView() {
        stateView.setVisibility(View.GONE);
    }

    @Override
    public void stopRefresh() {
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void stopLoadMore() {
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void showError(int requestId, int errorCode, String errorMessage) {
        // Server errors go to the base activity's handleServerError; requestId is not used.
        handleServerError(errorCode, errorMessage);
    }
}
