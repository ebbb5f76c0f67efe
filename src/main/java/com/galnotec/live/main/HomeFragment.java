/*
 * Shows the home screen as a pager of three tab fragments with search and ranking shortcuts, and
 * refreshes the visible tab on a timer. onActivityCreated builds the pager, then wires listeners,
 * then starts a RefreshRunnable thread that sends message 1 to MHandler. The handler runs on the
 * main thread and calls refreshPage only while the fragment is resumed and the first tab is not
 * showing. The first tab can switch the pager to the second through a listener, and each shortcut
 * click also sends a statistics event.
 */
package com.galnotec.live.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.frame.VLFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.census.CensusModel;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.main.attention.AttentionFragment;
import com.galnotec.live.main.hot.view.HotFragment;
import com.galnotec.live.main.latest.view.LatestFragment;
import com.galnotec.live.rank.homerank.view.HomeRankActivity;
import com.galnotec.live.search.SearchActivity;
import com.galnotec.live.view.navigationview.NavigationFragmentPagerContainer;
import com.rensano.android.activity.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeFragment extends HomeBaseFragment implements
		View.OnClickListener {
	private NavigationFragmentPagerContainer viewPager;
	private AttentionFragment attentionFragment;
	private MHandler handler;
	private RefreshRunnable refreshRunnable;
	private RelativeLayout searchRl;
	private RelativeLayout	homeRankRl;
	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout params are not resolved
		// against the container.
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run before bindListeners, because attentionFragment is only created
		// inside getFragments during initViews.
		initViews();
		bindListeners();
		startRefreshThread();
	}

	/** 初始化View、UI、数据 */
	private void initViews() {
		viewPager = (NavigationFragmentPagerContainer) findView(R.id.home_viewPager);
		// With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
		// recreate them.
		viewPager.setOffscreenPageLimit(3);
		searchRl = (RelativeLayout)getView().findViewById(R.id.home_title_search_rl);
		homeRankRl = (RelativeLayout)getView().findViewById(R.id.home_title_homerank_rl);
		viewPager.setData(getTitles(), getFragments());
		// Index 1 selects the second fragment, the HotFragment, as the starting tab.
		viewPager.setViewpagerPosition(1);
	}

	/** 绑定listener */
	private void bindListeners() {
		attentionFragment
				.setGoToHotListener(new AttentionFragment.GoToHotListener() {
					@Override
					public void onGoToHot() {
						viewPager.setViewpagerPosition(1);
					}
				});
		searchRl.setOnClickListener(this);
		homeRankRl.setOnClickListener(this);
	}

	/** 标题 */
	protected List<String> getTitles() {
		List<String> titles = new ArrayList<String>(3);
		titles.add("关注");
		titles.add("热门");
		titles.add("公会");
		return titles;
	}

	/** fragments of viewpager */
	protected List<WboFragment> getFragments() {
		// The order parallels getTitles: index 0 is attention, 1 is hot and 2 is latest.
		List<WboFragment> fragments = new ArrayList<WboFragment>(3);
		attentionFragment = AttentionFragment.newInstance();
		HotFragment hotFragment = HotFragment.newInstance();
		LatestFragment latestFragment = LatestFragment.newInstance();
		fragments.add(attentionFragment);
		fragments.add(hotFragment);
		fragments.add(latestFragment);
		return fragments;
	}

	@Override
	public void refreshPage() {
		// viewPager is null until initViews runs, so an early call is ignored.
		if (viewPager != null) {
			viewPager.refreshCurrentFragment();
		}
	}

	@Override
	public void onClick(View v) {
        // The enter and exit calls bracket the click for NBS tracing; an exception in between
        // skips the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.home_title_search_rl:
				openSearch();
				break;
			case R.id.home_title_homerank_rl:
				HomeRankActivity.startSelf(getActivity());
				CensusModel.getInstance().sendTj("16000", "17001", "", "", "", "/rank");
				break;
			default:
				break;
		}
        NBSEventTraceEngine.onClickEventExit();
	}

    private void openSearch() {
        SearchActivity.startSelf(getActivity());
        CensusModel.getInstance().sendTj("17000", "16001", "", "", "", "/search");
    }

    /**
     * Each call creates a new handler and starts another thread; the thread holds the handler, not
     * the fragment.
     */
    public void startRefreshThread() {
		handler = new MHandler(this);
		refreshRunnable = new RefreshRunnable(handler);
		new Thread(refreshRunnable).start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops queued refresh messages so none arrive after the view is gone; MHandler still
		// checks fragment state for any later ones.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Holds the fragment weakly, so the long-lived refresh thread, reaching it through this
	 * handler, does not keep a destroyed fragment in memory.
	 */
	private static class MHandler extends Handler {

		private WeakReference<HomeFragment> fragmentRef;

		MHandler(HomeFragment fragment) {
			if (fragmentRef == null) {
				fragmentRef = new WeakReference<HomeFragment>(fragment);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 1 is the only message RefreshRunnable sends.
			if (msg.what == 1) {
				HomeFragment fragment = fragmentRef.get();
				if (fragment != null) {
					if (fragment.getFragmentState() == VLFragment.VLFragmentState.FragmentResumed) {
						// Tab 0 is never auto-refreshed; tabs 1 and 2 are.
						if (fragment.viewPager.getCurrentItem() != 0) {
							fragment.refreshPage();
						}
					}
				}
			}
		}

	}

}
