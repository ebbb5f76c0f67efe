/*
 * Family page. onCreate reads familyId (0 if the extra is missing), puts a GHIndexHeadView above a
 * pull-to-refresh list of hosts, and asks GHIndexPresenter for the first load. Pull down and pull
 * up call the presenter's refresh and loadMore with the same familyId. Tapping a host's image
 * enters that host's room through the presenter. The presenter answers through IGHIndexView:
 * showGhDetail fills the head, the list callbacks feed GHIndexAdapter, and showState and
 * dismissDialog show and hide the DataExplaintionView.
 */
package com.galnotec.live.main.ghindex.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.ghindex.presenter.GHIndexPresenter;
import com.galnotec.live.main.ghindex.view.adapter.GHIndexAdapter;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会主页: the family's head and its hosts; the family comes as the "familyId" extra.
 */
public class GHIndexActivity extends WboActivity implements IGHIndexView {
    private GHIndexPresenter presenter;
    /**
     * Set once in onCreate and sent with every load.
     */
    private long familyId;
    private PullToRefreshListView refreshListView;
    private DataExplaintionView stateView;
    private GHIndexHeadView headView;
    private GHIndexAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_index);
        familyId = getIntent().getLongExtra("familyId", 0);
        presenter = new GHIndexPresenter(this);
        refreshListView = findView(R.id.gh_index_listview);
        stateView = findView(R.id.dataView);
        ListView listView = refreshListView.getRefreshableView();
        // A null divider draws no line between rows.
        listView.setDivider(null);
        headView = new GHIndexHeadView(this);
        headView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head view carries the back button, so its click closes the page.
                finish();
            }
        });
        // The header is added before setAdapter, because older Android versions only accept header
        // views before the adapter is set.
        listView.addHeaderView(headView);
        // The list starts empty and is filled by the presenter's callbacks.
        adapter = new GHIndexAdapter(this, new ArrayList<HostBean>(), new OnInnerViewClickListener<ImageView, HostBean>() {
            @Override
            public void onInnerViewClick(ImageView v, HostBean host) {
                presenter.enterRoom(host);
            }
        });
        listView.setAdapter(adapter);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refresh(familyId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMore(familyId);
            }
        });
        // The first load takes the same path as a pull down.
        presenter.refresh(familyId);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showGhDetail(GHBean bean) {
        headView.setGhName(bean.getFamilyName());
        headView.setGhMaster(bean.getMasterName());
        // The counts are turned into text by concatenation, so 12 becomes "12".
        headView.setBroadcount(bean.getBroadCount() + "");
        headView.setGhRank(bean.getRank() + "");
        // The logo URL is built from the family id, not from the familyLogo field.
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getFamilyLogoUrl(bean.getFamilyId()),
                headView.getHeadImg());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // The element type is erased, so the presenter must pass HostBean items; the cast does not
        // check them.
        adapter.setHosts((List<HostBean>) list);
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        // The same HostBean precondition holds here.
        adapter.appendHosts((List<HostBean>) list);
    }

    @Override
    public void showLoading() {
    }

    /** The end of a load-more. */
    @Override
    public void showEmpty() {
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void hideLoading() {
    }

    /** The end of a refresh. */
    @Override
    public void showError() {
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Server errors are passed to the base activity's handleServerError.
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        // The state view shows over the list until dismissDialog hides it.
        stateView.setShowType(state);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        stateView.setVisibility(View.GONE);
    }
}
