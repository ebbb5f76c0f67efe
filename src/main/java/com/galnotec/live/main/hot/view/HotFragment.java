/*
 * Hot tab of the home page. onActivityCreated builds a pull-to-refresh list whose header holds the
 * banner and the new-hosts entry, a footer kept aside for the end of the list, and a
 * NewPersonReportAdapter whose image taps open the host's room. HotPresenter is created only after
 * every view it may call is bound, and it drives the screen through IHotView. Pull down and
 * refreshPage reload with loadHotList(true), a tap on the state view retries with
 * loadHotList(false), and pull up calls loadMore. setNoMoreData and onNoMoreData switch pull-up
 * loading and the footer.
 */
package com.galnotec.live.main.hot.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.main.HomeBaseFragment;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.hot.presenter.HotPresenter;
import com.galnotec.live.main.hot.presenter.NewPersonReportPresenter;
import com.galnotec.live.main.hot.view.adapter.NewPersonReportAdapter;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门: the banner over the hot hosts, pull to refresh, pull up for more.
 */
public class HotFragment extends HomeBaseFragment implements IHotView {
    /** The list type of the new hosts, sent as the "from" extra. */
    public static final String NEW_PERSON_TYPE = "8";

    /**
     * Null until onActivityCreated, which is why onDestroy and refreshPage check it.
     */
    private HotPresenter presenter;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private LinearLayout bannerContainer;
    private View emptyView;
    /**
     * Inflated once and added or removed by onNoMoreData and setNoMoreData, never inflated again.
     */
    private View footerView;
    private DataExplaintionView stateView;
    private NewPersonReportAdapter adapter;

    public static HotFragment newInstance() {
        return new HotFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshListView = (PullToRefreshListView) findView(R.id.hot_listview);
        stateView = (DataExplaintionView) findView(R.id.dataView);
        emptyView = findView(R.id.hot_empty_view);
        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
        // With a null parent the header root's layout parameters from the XML are not applied.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_hotfragment_banner, null);
        bannerContainer = (LinearLayout) header.findViewById(R.id.hot_banner_container);
        header.findViewById(R.id.hot_new_person_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonReportPresenter.launch(getActivity(), NEW_PERSON_TYPE);
            }
        });
        // The header is added before setAdapter, because older Android versions only accept header
        // views before the adapter is set.
        listView.addHeaderView(header);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_footer, null);
        adapter = new NewPersonReportAdapter(getActivity(), new ArrayList<HostBean>(), new OnInnerViewClickListener<ImageView, HostBean>() {
            @Override
            public void onInnerViewClick(ImageView v, HostBean host) {
                RoomPresenter.startWatch(getActivity(), host);
            }
        });
        listView.setAdapter(adapter);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadHotList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMore();
            }
        });
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry passes false, unlike the pull-down and refreshPage reloads, which pass
                // true.
                presenter.loadHotList(false);
            }
        });
        presenter = new HotPresenter(this);
        presenter.unregisterMessages();
    }

    @Override
    public void onDestroy() {
        // If the fragment is destroyed before onActivityCreated ran, there is no presenter to
        // release.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void refreshPage() {
        // A refresh asked for before the views exist does nothing.
        if (presenter != null) {
            presenter.loadHotList(true);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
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
    public void setBannerView(View bannerView) {
        // The old banner is removed first, so the container holds at most one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBannerView() {
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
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
    public void setNoMoreData(boolean noMoreData) {
        // true turns pull-up off and leaves the footer as it is; false turns pull-up back on and
        // removes the footer.
        refreshListView.setPullLoadEnabled(!noMoreData);
        if (!noMoreData) {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public void onNoMoreData() {
        refreshListView.setPullLoadEnabled(false);
        // Checking the count keeps the footer from being added twice; footerView is the only
        // footer this fragment adds.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onListReloaded() {
        // Scrolls back to the top of the list, where the header is.
        listView.setSelection(0);
    }

    @Override
    public void showError(int requestId, int errorCode, String errorMessage) {
        // Passes the error to the base fragment's two-argument showError and drops requestId.
        showError(errorCode, errorMessage);
    }
}
