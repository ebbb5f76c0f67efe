/*
 * Recommendation tab: a sticky-header list whose sections each hold a grid of hosts. A fixed
 * header view and a banner carousel sit on top. onActivityCreated finds the views, adds both
 * headers, hooks up pull-to-refresh and calls refreshData. refreshData shows the list MainModel
 * returns at once and requests banners; the async handlers later replace the sections or fill the
 * banner. Taps on a section's "more" travel from the adapter through RecommendHeaderClickListener
 * to the listener set by setOnHeaderClickListener.
 */
package com.rensano.android.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.R;
import com.rensano.android.components.PullToWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐
 */
public class RecommendFragment extends VLFragmentInPager {

	/**
	 * Section tag id that RecommendFragmentAdapter lays out in two grid columns instead of three.
	 */
	public static final int TAG_ID_TOP = 999;

	PullToWidget pullToWidget;

	private StickyListHeadersListView listView;

	List<RecommendFragmentAdapter$StickyListItemData> stickyItems = new ArrayList<RecommendFragmentAdapter$StickyListItemData>();

	static RecommendFragment newInstance(int id) {
		RecommendFragment f = new RecommendFragment();
		Bundle args = new Bundle();
		args.putInt("id", id);
		f.setArguments(args);
		return f;
	}

	private BannerView bannerView;

	/**
	 * 逻辑层
	 */
	private MainModel mainModel;

	/**
	 * 列头点击回调
	 */
	RecommendFragmentAdapter$OnHeaderClickListener headerClickListener;

	public void setOnHeaderClickListener(
			RecommendFragmentAdapter$OnHeaderClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}

	/**
	 * 刷新数据
	 */
	final void refreshData() {
		// The list refreshRecommendData returns is shown at once; RecommendDataHandler swaps in
		// the fetched sections when they arrive.
		stickyItems = mainModel.refreshRecommendData(new RecommendDataHandler(this, this, 0));
		loadBanners();
		setupAdapter();
	}

	/**
	 * 广告数据
	 */
	List<BannerBean> bannerBeans;

	/**
	 * 加载广告数据
	 */
	private void loadBanners() {
		// Empties the previous list before the request; on reply BannerDataHandler assigns the new
		// list to this field.
		if (bannerBeans != null && bannerBeans.size() > 0) {
			bannerBeans.clear();
		}
		mainModel.getBannerData(new BannerDataHandler(this, this, 0));
	}

	/**
	 * Does nothing for a null or empty list. The banner header is added in onActivityCreated;
	 * calls here only refill it.
	 */
	final void updateBannerView() {
		if (bannerBeans != null && bannerBeans.size() > 0) {
			if (bannerView == null) {
				bannerView = new BannerView(getActivity());
				listView.addHeaderView(bannerView);
			}
			bannerView.setBannerData(bannerBeans);
		}
	}

	final void setupAdapter() {
		RecommendFragmentAdapter adapter = new RecommendFragmentAdapter(
				getActivity(), stickyItems);
		listView.setAdapter(adapter);
		// Attached after setAdapter; the adapter reads the listener only when a tap happens, so
		// this order still works.
		adapter.setOnHeaderClickListener(new RecommendHeaderClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(2130903116, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 模型初始化
		mainModel = getModel(MainModel.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up here rather than in onCreateView, because getView() returns the inflated
		// layout only after that method has returned.
		listView = (StickyListHeadersListView) getView().findViewById(
				R.id.recommend_listview);
		pullToWidget = (PullToWidget) getView().findViewById(R.id.pull_to);
		// 列表头部
		View header = LayoutInflater.from(getActivity()).inflate(
				2130903197, null);
		listView.addHeaderView(header);
		bannerView = new BannerView(getActivity());
		// Added after the fixed header, so the carousel sits below it.
		listView.addHeaderView(bannerView);
		// 下拉刷新
		pullToWidget.setOnRefreshListener(new RecommendRefreshListener(this));
		// 处理初始化数据
		refreshData();
		broadcastMessage(983072, null, null);
	}

	/** 推荐数据到达后换上新的分组 */
	static final class RecommendDataHandler extends VLAsyncHandler<List<RecommendFragmentAdapter$StickyListItemData>> {
		private final RecommendFragment fragment;

		RecommendDataHandler(RecommendFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handle(boolean success) {
			// Stops the refresh indicator whether or not the fetch succeeded. A failed or null
			// reply keeps the current sections.
			fragment.pullToWidget.completeTouch();
			if (success && getParam() != null) {
				fragment.stickyItems = getParam();
				fragment.setupAdapter();
			}
		}
	}

	/** 广告数据到达后填进列表头 */
	static final class BannerDataHandler extends VLAsyncHandler<List<BannerBean>> {
		private final RecommendFragment fragment;

		BannerDataHandler(RecommendFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handle(boolean success) {
			// A null or empty result leaves the banner unchanged, since updateBannerView skips it.
			if (success) {
				fragment.bannerBeans = getParam();
				fragment.updateBannerView();
			}
		}
	}

	/** 列头“更多”交给外面设的监听 */
	static final class RecommendHeaderClickListener implements RecommendFragmentAdapter$OnHeaderClickListener {
		private final RecommendFragment fragment;

		RecommendHeaderClickListener(RecommendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(int id) {
			// The null check lets taps arrive safely before any outer listener is set.
			if (fragment.headerClickListener != null) {
				fragment.headerClickListener.onClick(id);
			}
		}
	}

	/** 下拉刷新 */
	static final class RecommendRefreshListener implements PullToWidget.OnRefreshListener {
		private final RecommendFragment fragment;

		RecommendRefreshListener(RecommendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRefresh() {
			fragment.refreshData();
		}
	}
}
