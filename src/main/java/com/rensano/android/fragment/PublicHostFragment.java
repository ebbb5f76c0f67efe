/*
 * Shows one hall's hosts in a grid inside a pull-to-refresh scroll view, fetched in pages of
 * pageSize (20) through HallHostListEngine for the hallType given at construction. onCreateView
 * first wires the views and adapter, then asks for page 1. HostListCallback later clears or
 * extends the shared hostList, moves page forward and refreshes the adapter. Pull down reloads
 * page 1, pull up asks for page + 1, and a tap opens RoomActivity with the tapped Host_. The
 * callback reads scrollView and adapter, so view setup must come before any load.
 */
package com.rensano.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.pulltorefresh.PullToRefreshBase;
import com.rensano.android.R;
import com.rensano.android.activity.RoomActivity;
import com.rensano.android.adapter.HallGridViewAdapter;
import com.rensano.android.bean.Host_;
import com.rensano.android.engine.HallHostListEngine;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.pullrefreshview.PullToRefreshScrollView;
import com.rensano.android.ui.base.BaseFragment;
import com.rensano.android.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PublicHostFragment extends BaseFragment {
	private View rootView;
	PullToRefreshScrollView scrollView;
	MyGridView gridView;
	private View focusView;
	/**
	 * Filled by HostListCallback and read by GridItemClickListener by position; it is also handed
	 * to the adapter when the adapter is created.
	 */
	List<Host_> hostList = new ArrayList<Host_>();
	HallGridViewAdapter adapter;
	private int hallType;
	private int columnWidth;
	private Display display;
	private WindowManager windowManager;
	/**
	 * Last page that returned hosts; starts at 1 and moves only when a non-empty page arrives, so
	 * a pull up after an empty page asks for the same next page again.
	 */
	int page = 1;
	int pageSize = 20;


	public PublicHostFragment(int hallType) {
		super();
		this.hallType = hallType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_public_host, null);
		endPageStatistics();
		// Comes after endPageStatistics because the callback ends the refresh on scrollView and
		// notifies adapter, and both are set there.
		loadHosts(1, pageSize);
		return rootView;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Requests focus on grab_view, sizes the grid columns, then attaches the adapter, the refresh
	 * listener and the item click listener.
	 */
	private void endPageStatistics() {
		focusView = rootView.findViewById(R.id.grab_view);
		focusView.setFocusable(true);
		focusView.setFocusableInTouchMode(true);
		focusView.requestFocus();
		
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.gridview_refresh_view);
		windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		// Half the display width, e.g. 1080 px gives 540, passed to the adapter as its column
		// width.
		columnWidth = display.getWidth() / 2;
		gridView = (MyGridView) rootView.findViewById(R.id.host_gridview);
		// The adapter is a fragment field, so it is built once and later view setups reuse it with
		// the existing hostList.
		if (adapter == null) {
			adapter = new HallGridViewAdapter(getActivity(), hostList, columnWidth);
		}
		else{
			adapter.notifyDataSetChanged();
		}
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		scrollView.setOnRefreshListener(new PullRefreshListener(this));
		gridView.setSelector(2131099648);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
	
	final void loadHosts(int page,int pageSize){
		// The callback keeps the requested page so its result knows whether to replace the list or
		// append to it.
		HostListCallback hostListCallback = new HostListCallback(this, page);
		HallHostListEngine engine = new HallHostListEngine(hostListCallback);
		
		engine.getHostList(page, pageSize, hallType);
	}


	/** 下拉重新拉第一页，上拉拉下一页 */
	static final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final PublicHostFragment fragment;

		PullRefreshListener(PublicHostFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			fragment.loadHosts(1, fragment.pageSize);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Example: with page 2 loaded this requests page 3, and page only becomes 3 if that
			// result holds hosts.
			fragment.loadHosts(fragment.page + 1, fragment.pageSize);
		}
	}

	/** 一页主播到达：第一页换掉列表，后面的页接在后面 */
	static final class HostListCallback implements CallBack4List {
		private final PublicHostFragment fragment;
		private final int page;

		HostListCallback(PublicHostFragment fragment, int page) {
			this.fragment = fragment;
			this.page = page;
		}

		/**
		 * Ends both refresh directions because the callback does not know which pull started the
		 * load; runs on success and on both failure paths.
		 */
		private void complete() {
			fragment.scrollView.onPullDownRefreshComplete();
			fragment.scrollView.onPullUpRefreshComplete();
		}

		@Override
		public void start() {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void result(List<?> list) {
			complete();
			// A page-1 result clears the list even when it comes back empty, leaving the grid
			// blank.
			if (page == 1) {
				fragment.hostList.clear();
			}
			if (list != null && !list.isEmpty()) {
				fragment.hostList.addAll((List<Host_>) list);
				// Example: page 1 gave 20 hosts; a page-2 result of 15 makes 35 entries and page
				// 2, while an empty page 2 leaves 20 entries and page 1.
				fragment.page = page;
			}
			fragment.adapter.notifyDataSetChanged();
		}

		@Override
		public void handleErrorMsg(String code, String message) {
			complete();
		}

		@Override
		public void error(int code) {
			complete();
		}
	}

	/** 点主播进其直播间 */
	static final class GridItemClickListener implements AdapterView.OnItemClickListener {
		private final PublicHostFragment fragment;

		GridItemClickListener(PublicHostFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), RoomActivity.class);
			// The tapped position indexes hostList directly, so the grid must list hosts in
			// hostList order.
			intent.putExtra("host", fragment.hostList.get(position));
			fragment.startActivity(intent);
		}
	}
}
