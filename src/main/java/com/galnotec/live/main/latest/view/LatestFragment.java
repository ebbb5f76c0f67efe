/*
 * Shows the latest page as a pull-to-refresh list of family groups and forwards user actions to
 * LatestPresenter. onActivityCreated builds the views and the presenter, then starts the first
 * refresh. Scrolling near the end calls the presenter's load-more method, and tapping the state
 * view retries a refresh. The presenter answers through the ILatestView methods here, which swap
 * between the state view and the list, add or remove the footer, and end the pull animations. The
 * loadingMore flag is shared by the scroll listener and these callbacks to keep load-more requests
 * from overlapping.
 */
package com.galnotec.live.main.latest.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.main.HomeBaseFragment;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.main.latest.presenter.LatestPresenter;
import com.galnotec.live.main.latest.view.adapter.GongHuiAdapter;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 最新直播
 */
public class LatestFragment extends HomeBaseFragment implements ILatestView {
    private PullToRefreshListView refreshListView;
    private DataExplaintionView dataExplanationView;
    private ListView listView;
    private View headerView;
    private GongHuiAdapter adapter;
    private View footerView;
    /**
     * True while a load-more request is pending or after an empty page. The scroll listener sets
     * it; refreshItems or setLoadingMore(false) clears it.
     */
    private boolean loadingMore;
    private LatestPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latest, container, false);
    }

    public static LatestFragment newInstance() {
        return new LatestFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // initViews must run first because it creates the presenter used here.
        presenter.refresh(false);
    }

    private void initViews() {
        dataExplanationView = (DataExplaintionView) findView(R.id.dataView);
        presenter = new LatestPresenter(this);
        refreshListView = (PullToRefreshListView) findView(R.id.latest_listview);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_title_all, null);
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_home_footer, null);
        // Passing null items makes the adapter start with an empty list, so the list always has an
        // adapter.
        adapter = new GongHuiAdapter(getActivity(), null,
                itemClickListener);
        // Adding the footer before setAdapter makes the ListView wrap the adapter, so footers
        // added later in showFooter can be shown; on older Android versions this only works when a
        // footer was present at setAdapter time. The footer is removed straight away, so none
        // shows until a page comes back empty.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        // Pull-up loading is turned off; the scroll listener below loads further pages instead.
        refreshListView.setPullLoadEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fires when more than 4 rows exist and the last visible position is one before
                // the end, with the footer slot counted. For example, firstVisibleItem 5 and
                // visibleItemCount 4 with totalItemCount 10 give 9 == 9, so the next page is
                // requested. Setting loadingMore keeps later scroll callbacks from sending the
                // same request again.
                if (!loadingMore && totalItemCount > 4
                        && (firstVisibleItem + visibleItemCount == (totalItemCount - 1))) {//-1表示有footer布局
                    loadingMore = true;
                    presenter.unregisterMessages();
                }
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refresh(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.unregisterMessages();
            }
        });
        dataExplanationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an error or an empty result, the state view works as a retry button.
                presenter.refresh(false);
            }
        });
    }

    private OnInnerViewClickListener<ImageView, HostBean> itemClickListener = new OnInnerViewClickListener<ImageView, HostBean>() {
        @Override
        public void onInnerViewClick(ImageView v, HostBean gridData) {
            presenter.enterRoom(gridData);
        }

    };

    @Override
    public void enterRoom(HostBean hostBean) {
        RoomPresenter.startWatch(getActivity(), hostBean);
    }

    @Override
    public void showLoading() {

    }

    /**
     * listview刷新完成時調用
     */
    @Override
    public void showEmpty() {
        // Ends the pull-up loading animation; the presenter calls this after every load-more
        // result.
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 没有更多数据时显示列表下方的footer
     */
    @Override
    public void showFooter() {
        // The count check keeps repeated empty pages from adding the same footer twice.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
    }

    /**
     * 刷新完成后，将listview滚到item上方
     */
    @Override
    public void scrollToTop() {
        if (adapter.getCount() >= 0) {
            // Selects the first row so a refreshed list starts at its top.
            listView.setSelection(0);
        }
    }

    /**
     * 设置是否正在加载更多
     */
    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        loadingMore = isLoadingMore;
        // Only the single footer this fragment adds can be present, so a count of 1 means it is
        // showing; clearing the flag also takes it away.
        if (!isLoadingMore && listView.getFooterViewsCount() == 1) {//移除footerView后头部以上没有东西，所以这边直接写1
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public void showError() {
        // Ends the pull-down refresh animation; the presenter calls this after each refresh
        // result.
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public <T> void appendItems(List<T> items) {
        if (adapter == null) {// 如果初始化为null,则刷新
            adapter = new GongHuiAdapter(getActivity(), (List<GHBean>) items,
                    itemClickListener);
            listView.setAdapter(adapter);
        } else {
            // The adapter keeps this list object itself, so later addItems calls add onto it.
            adapter.setItems((List<GHBean>) items);
        }
    }

    @Override
    public <T> void refreshItems(List<T> items) {
        // Clearing the flag re-arms the scroll listener for the next page.
        loadingMore = false;
        if (adapter == null) {
            adapter = new GongHuiAdapter(getActivity(), (List<GHBean>) items,
                    itemClickListener);
            listView.setAdapter(adapter);
        } else {
            adapter.addItems((List<GHBean>) items);
        }
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void showState(int state) {
        // Shows the data explanation view in the given mode and hides the list. The presenter
        // passes 0 while loading, 1 on failure and 2 for an empty result.
        dataExplanationView.setShowType(state);
        dataExplanationView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Hides the state view and shows the list again, the reverse of showState.
        dataExplanationView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int flag, int errorCode, String errorMsg) {
        // The flag is ignored; the code and message go to the base fragment's showError.
        showError(errorCode, errorMsg);
    }

    @Override
    public void refreshPage() {
        if (presenter != null) {
            // presenter is null until onActivityCreated builds it, so an early call does nothing.
            presenter.refresh(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports a page view each time the fragment becomes visible to the user.
            CensusModel.getInstance().sendTj("22000", "22001", "", "", "", "/family");
        }
    }

    // 统计由 PointTrace 切面织入
    @PointTrace(event = "latest_list")
    public void censusLatestPage() {
    }
}
