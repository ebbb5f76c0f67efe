/*
 * Builds the hall screen: a themed layout with a tab indicator bound to a view pager, plus a
 * search button that opens SearchActivity. onCreateView first asks HostLabelEngine for the hall
 * labels, then inflates the views and creates the pager adapter. HostLabelCallback hands the
 * arriving labels to that adapter and refreshes the tabs, and PageChangeListener keeps pageIndex
 * equal to the selected page.
 */
package com.rensano.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.ViewPager;

import com.galnotec.live.search.SearchActivity;
import com.rensano.android.R;
import com.rensano.android.adapter.HallViewPagerAdapter;
import com.rensano.android.engine.HostLabelEngine;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.ui.base.BaseFragment;
import com.rensano.android.views.MyViewPager;
import com.rensano.android.views.pagerindicator.TabPageIndicator;

import java.util.List;

public class RecomendFragment extends BaseFragment implements OnClickListener {
	private View rootView;
	private MyViewPager viewPager;
	private ImageView searchButton;
	HallViewPagerAdapter pagerAdapter;
	TabPageIndicator tabIndicator;
	int pageIndex = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The label request starts before initView creates pagerAdapter; a result that arrives
		// before then is dropped by the callback's null check.
		startPageStatistics();
		
		initView(inflater);
		return rootView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView(LayoutInflater inflater) {
		// Cloning the inflater with a ContextThemeWrapper inflates this layout under the
		// TabViewPager style without changing the activity's own theme.
		rootView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.TabViewPager)).inflate( R.layout.fragment_tab_recomend, null);
		tabIndicator= (TabPageIndicator) rootView.findViewById(R.id.hall_indicator);
		searchButton = (ImageView) rootView.findViewById(R.id.hall_search_bt);
		searchButton.setOnClickListener(this);
		// Uses rootView and tabIndicator, so it must follow the lookups above.
		endPageStatistics();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void endPageStatistics() {
		// Uses this fragment's child fragment manager for the nested pages.
		pagerAdapter = new HallViewPagerAdapter(getChildFragmentManager());
		viewPager = (MyViewPager) rootView.findViewById(R.id.hall_viewpager);
		viewPager.setAdapter(pagerAdapter);
		// Binds the tabs to the pager with page 0 selected.
		tabIndicator.setViewPager(viewPager, 0);
		tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	private void startPageStatistics(){
		HostLabelCallback hostLabelCallback = new HostLabelCallback(this);
		HostLabelEngine engine = new HostLabelEngine(hostLabelCallback);
		engine.getHostInfo();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hall_search_bt:
			// Records a "search" event with an empty value through the base class before opening
			// search.
			onEvent(getActivity(), "search", "");
			Intent intent = new Intent(getActivity(),SearchActivity.class);
			startActivity(intent);
			break;
		}
	}
	


	/** 大厅标签到达后交给页面适配器，每个标签一页 */
	static final class HostLabelCallback implements CallBack4List {
		private final RecomendFragment fragment;

		HostLabelCallback(RecomendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void start() {
		}

		@Override
		public void result(List<?> list) {
			// Null labels are ignored; a non-null list becomes the adapter's data and the
			// indicator redraws its tabs to match.
			if (list != null && fragment.pagerAdapter != null) {
				fragment.pagerAdapter.SetData(list);
				fragment.tabIndicator.notifyDataSetChanged();
			}
		}

		/**
		 * Failures are ignored, so the pager keeps whatever pages it already had.
		 */
		@Override
		public void handleErrorMsg(String code, String message) {
		}

		@Override
		public void error(int code) {
		}
	}

	/** 记下当前页 */
	static final class PageChangeListener implements ViewPager.OnPageChangeListener {
		private final RecomendFragment fragment;

		PageChangeListener(RecomendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageSelected(int position) {
			// Only the selected position is kept; scroll progress and scroll state changes are
			// ignored.
			fragment.pageIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
