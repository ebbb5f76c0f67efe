/*
 * Shows the hot tab as a sticky-header list inside a pull-to-refresh wrapper. Loading runs as a
 * chain: loadHotTab asks the main model for rows; HotTabCallback stores them, binds the adapter
 * and then asks for recommended guild rooms; RecommendCallback puts that row in second place and
 * binds again. Pulling down runs the chain again. Pulling up pages more hosts for the last row
 * from the static HOT cache in HostBeanMoreList. items is shared by all of these steps and changed
 * in place.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.pulltorefresh.PullToRefreshBase;
import com.rensano.android.R;
import com.rensano.android.attention.HostBean;
import com.rensano.android.lib.pulltorefresh.PullToRefreshStickListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * @ClassName: HotFragment
 * @Description: 主界面正在直播的切换
 */
public class HotFragment extends VLFragmentInPager {

	// 刷新布局
	PullToRefreshStickListView refreshLayout;

	// 列表
	private StickyListHeadersListView listView;

	/**
	 * Rows shown by the adapter; replaced on each hot refresh and changed in place by combination
	 * and loadMore.
	 */
	List<StickyListItemData> items;

	// 推荐一行
	StickyListItemData recommendItem;
	private MainModel mainModel;

	private HotFragmentAdapter adapter;

	public static HotFragment newInstance() {
		HotFragment fragment = new HotFragment();
		return fragment;
	}

	protected void combination() {
		// Does nothing until both the rows and a complete recommended row are present.
		if (items == null || recommendItem == null || recommendItem.mHostBeans == null || recommendItem.mHostLabel == null) {
			return;
		}
		if (items.size() >= 1) {
			// Only a recommended row with exactly two hosts is inserted, at index 1, and only when
			// the second row does not already carry the guild-room tag name.
			if (recommendItem.mHostBeans.size() == 2) {
				if (items.size() < 2) {
					items.add(1, recommendItem);
				} else {
					if (!TextUtils.equals(items.get(1).mHostLabel.tagName, "公会房")) {

						items.add(1, recommendItem);
					}
				}
			}
		}
	}

	final void loadRecommendFamilies() {
		mainModel.refreshRecommendFamilys(new RecommendCallback(this, this, 0));
	}

	// 将items从bean经过处理,给adapter。
	@SuppressLint("InflateParams")
	final void bindAdapter() {
		if (items != null) {
			// The first bind creates and attaches the adapter; later binds pass it the current
			// rows.
			if (adapter == null) {
				adapter = new HotFragmentAdapter(getActivity(), items);
				listView.setAdapter(adapter);
			} else {
				adapter.notifiDataSetChanged(items);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshLayout = (PullToRefreshStickListView) getView().findViewById(R.id.main_pulllistview);
		listView = refreshLayout.getRefreshableView();
		listView.getWrappedList().setFocusable(false);

		// Only pull-down refresh is on here; pull-up is turned on when hot data arrives, and loadMore turns it off.
		refreshLayout.setPullLoadEnabled(false);
		refreshLayout.setScrollLoadEnabled(false);
		refreshLayout.setPullRefreshEnabled(true);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		loadHotTab();
		bindAdapter();

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model has to exist before onActivityCreated, which starts loading through it.
		mainModel = getModel(MainModel.class);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_hot_fragment, container, false);
		return view;
	}

	final void loadHotTab() {
		// Whatever list the model returns now is shown by the bindAdapter call in
		// onActivityCreated, and HotTabCallback replaces it when the refresh finishes.
		items = mainModel.refreshHotTabData(new HotTabCallback(this, this, 0));
	}

	/**
	 * Needs items to be non-empty and the adapter to exist, which HotTabCallback sets up before it
	 * enables pull-up.
	 */
	final void loadMore() {
		// The offset is the number of hosts already in the last row, with pages of 30: with 30
		// shown, hosts 30 to 59 of the cached HOT list are requested.
		List<HostBean> beans = HostBeanMoreList.getMoreList(items.get(items.size() - 1).mHostBeans.size(), 30, HostBeanMoreList.HOT);
		refreshLayout.setPullLoadEnabled(true);
		// A page shorter than 30 means the cache has run out, so pull-up is turned off.
		if (beans.size() < 30) {
			refreshLayout.setPullLoadEnabled(false);
		}
		refreshLayout.onPullUpRefreshComplete();
		items.get(items.size() - 1).mHostBeans.addAll(beans);
		adapter.notifiDataSetChanged(items);
	}

	/** 推荐公会房到达后插到第二行 */
	static final class RecommendCallback extends VLAsyncHandler<StickyListItemData> {
		private final HotFragment fragment;

		RecommendCallback(HotFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handle(boolean success) {
			if (success && getParam() != null) {
				fragment.recommendItem = getParam();
				fragment.combination();
				fragment.bindAdapter();
			}
		}
	}

	/** 下拉刷新重新拉取热门；上拉加载更多 */
	static final class RefreshListener implements PullToRefreshBase.OnRefreshListener<StickyListHeadersListView> {
		private final HotFragment fragment;

		RefreshListener(HotFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
			fragment.loadHotTab();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
			fragment.loadMore();
		}
	}

	/** 热门数据到达：换上新的行，再取推荐公会房 */
	static final class HotTabCallback extends VLAsyncHandler<List<StickyListItemData>> {
		private final HotFragment fragment;

		HotTabCallback(HotFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handle(boolean success) {
			// Runs before the success check, so the pull-down spinner stops even when loading
			// fails.
			fragment.refreshLayout.onPullDownRefreshComplete();
			if (success && getParam() != null) {
				fragment.items = getParam();
				// Pull-up is allowed only when there are rows for loadMore to extend.
				fragment.refreshLayout.setPullLoadEnabled(!fragment.items.isEmpty());
				fragment.bindAdapter();
				// Requested after items is set, so combination has rows to insert into.
				fragment.loadRecommendFamilies();
			}
		}
	}
}
