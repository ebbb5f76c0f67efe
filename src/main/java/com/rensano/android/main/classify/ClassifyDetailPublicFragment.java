/*
 * Shows one category's hosts in a pull-to-refresh two-column grid, falling back to a grid of
 * recommended hosts when the category has none. onCreate reads the tag id set by newInstance, and
 * onCreateView builds the grid and adapter and calls loadLabelHosts. The list from that load goes
 * through refreshHostList both at once and again when LabelHostsCallback delivers. An empty list
 * shows the empty panel and triggers loadRecommendHosts, whose result reaches updateRecommendHosts
 * only while the category list is still empty. PullRefreshListener reloads on pull-down, and on
 * pull-up it pages in up to 30 more hosts through getMoreData.
 */
package com.rensano.android.main.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.R;
import com.rensano.android.attention.HostBean;
import com.pulltorefresh.PullToRefreshBase;
import com.rensano.android.lib.pulltorefresh.PullToRefreshGridView;
import com.rensano.android.main.HostBeanMoreList;
import com.rensano.android.main.HostCommonGridAdapter;
import com.rensano.android.main.MainModel;
import com.rensano.android.main.RecommendGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 分类详情DetailFragment
 */
public class ClassifyDetailPublicFragment extends VLFragmentInPager {
    private MainModel mainModel;
    /**
     * Host list shown by adapter. Each label load replaces it wholesale, and getMoreData grows it
     * in place.
     */
    List<HostBean> hosts;
    /**
     * Pull-to-refresh wrapper around gridView, the category grid. girdView is a separate grid
     * inside the empty panel that shows recommendations.
     */
    PullToRefreshGridView refreshView;
    private GridView gridView;
    private HostCommonGridAdapter adapter;
    public int mTagId;
    private GridView girdView;
    private View llEmptyData;

    private void loadRecommendHosts() {
        mainModel.refreshRecommendHosts(new RecommendHostsCallback(this, ClassifyDetailPublicFragment.this, 0));
    }


    /**
     * @param async 异步接口
     */
    final void loadLabelHosts(VLAsyncHandler<Object> async) {
        // 加载列表数据
        hosts = mainModel.refreshLabelHost(mTagId,
                new LabelHostsCallback(this, ClassifyDetailPublicFragment.this, 0, async));
        // The list returned at once is shown right away, and LabelHostsCallback replaces it when
        // the request completes.
        refreshHostList();

    }

    /**
     * 描述： 判断是否显示有数据，数据为零时的处理
     */
    final void refreshHostList() {
        // A null or empty list hides the grid, shows the empty panel and requests recommendations,
        // once per empty result.
        if (hosts != null && hosts.size() > 0) {
            adapter.setList(hosts);
            adapter.notifyDataSetChanged();
            refreshView.setVisibility(View.VISIBLE);
            llEmptyData.setVisibility(View.INVISIBLE);
        } else {
            refreshView.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            loadRecommendHosts();
        }
    }

    public static ClassifyDetailPublicFragment newInstance(int tagId) {
        ClassifyDetailPublicFragment fragment = new ClassifyDetailPublicFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(ClassifyDetailActivity.TAGID, tagId);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * 描述： 实现加载更多处理
     */
    protected void getMoreData() {
        refreshView.setPullLoadEnabled(true);
        // Asks for up to 30 hosts starting after those already shown, and a short page turns off
        // pull-up loading. For example, with 45 hosts shown and 12 returned, loading stops and the
        // list grows to 57.
        List<HostBean> moreHostBeans = HostBeanMoreList.getMoreList(hosts.size(), 30, mTagId);
        if (moreHostBeans.size() < 30) {
            refreshView.setPullLoadEnabled(false);
        }
        refreshView.onPullUpRefreshComplete();
        hosts.addAll(moreHostBeans);
        // Hands the grown list to the adapter so the new rows appear.
        adapter.notifyDataSetChanged(hosts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Tag id 0 is used when the argument is absent.
            mTagId = arguments.getInt(ClassifyDetailActivity.TAGID, 0);
        }
        mainModel = getModel(MainModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_detail, container, false);
        llEmptyData = view.findViewById(R.id.ll_empty_data);
        girdView = (GridView) view.findViewById(R.id.rl_recommend_grid);
        refreshView = ((PullToRefreshGridView) view.findViewById(R.id.gridView));
        gridView = refreshView.getRefreshableView();
        // 打开上拉加载功能
        refreshView.setPullLoadEnabled(true);
        // 设置格式
        gridView.setNumColumns(2);
        // Columns stretch to fill the width, with 10 dp converted to pixels between and beside
        // cells.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(VLDensityUtils.dip2px(10));
        gridView.setVerticalSpacing(VLDensityUtils.dip2px(10));
        gridView.setPadding(VLDensityUtils.dip2px(10), 0, VLDensityUtils.dip2px(10), 0);
        refreshView.setBackgroundResource(R.color.live_gray_background);
        // 初始化数据
        hosts = new ArrayList<>();
        // The adapter shares this list object until a load replaces hosts and refreshHostList
        // passes the new list over with setList.
        adapter = new HostCommonGridAdapter(getActivity(), hosts, 2, false, HostCommonGridAdapter.GIF_SMALL_HEAD);
        gridView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullRefreshListener(this));
        // Null means no caller waits on the load result.
        loadLabelHosts(null);
        return view;
    }


    protected void updateRecommendHosts(List<HostBean> result) {
        // A category list that arrived in the meantime wins, so late recommendations are dropped.
        if (hosts != null && hosts.size() > 0) {
            return;
        }
        refreshView.setVisibility(View.INVISIBLE);
        llEmptyData.setVisibility(View.VISIBLE);
        girdView.setColumnWidth(3);
        // FROM_OUT_ROOM keeps nicknames visible in the recommendation cells.
        RecommendGridAdapter adapter = new RecommendGridAdapter(getActivity(), result,
                RecommendGridAdapter.FROM_OUT_ROOM);
        girdView.setAdapter(adapter);
    }

    /** 没有主播时推荐的主播到达 */
    static final class RecommendHostsCallback extends VLAsyncHandler<List<HostBean>> {
        private final ClassifyDetailPublicFragment fragment;

        RecommendHostsCallback(ClassifyDetailPublicFragment fragment, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.fragment = fragment;
        }

        @Override
        protected void handle(boolean success) {
            if (success && getParam() != null) {
                fragment.updateRecommendHosts(getParam());
            }
        }
    }

    /** 标签下的主播到达：刷新列表，再告诉调用者 */
    static final class LabelHostsCallback extends VLAsyncHandler<List<HostBean>> {
        private final ClassifyDetailPublicFragment fragment;
        private final VLAsyncHandler<Object> async;

        LabelHostsCallback(ClassifyDetailPublicFragment fragment, Object holder, int schedulerType, VLAsyncHandler<Object> async) {
            super(holder, schedulerType);
            this.fragment = fragment;
            this.async = async;
        }

        @Override
        protected void handle(boolean success) {
            // The pull-down spinner is closed first, whether or not the load succeeded.
            fragment.refreshView.onPullDownRefreshComplete();
            if (success) {
                // On success the delivered list replaces hosts, even when it is empty or null, and
                // refreshHostList picks which view to show.
                fragment.hosts = getParam();
                fragment.refreshHostList();
            }
            // The outcome is forwarded to the optional caller handler, with the failure details
            // passed through unchanged.
            if (async != null) {
                if (success) {
                    async.notifySuccess(null);
                } else {
                    async.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        }
    }

    /** 下拉重新拉取，上拉加载更多 */
    static final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
        private final ClassifyDetailPublicFragment fragment;

        PullRefreshListener(ClassifyDetailPublicFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            // Re-enables the pull-up loading that a short page in getMoreData may have turned off.
            fragment.refreshView.setPullLoadEnabled(true);
            fragment.loadLabelHosts(null);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            fragment.getMoreData();
        }
    }
}
