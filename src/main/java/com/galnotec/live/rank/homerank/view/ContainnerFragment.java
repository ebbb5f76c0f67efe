/*
 * Fragment that hosts one ranking category as a row of title tabs above a swipeable pager, with
 * one page per title. The tab type and title list arrive as arguments. onActivityCreated builds
 * one child fragment per title, of a kind chosen by tab type, and passes each child the tab type
 * and its position. A tab click moves the pager, and a page change checks the matching tab and
 * reports the type and position to ContainnerPresenter. Becoming visible reports the type and
 * reselects the current page.
 */
package com.galnotec.live.rank.homerank.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.frame.VLFragment;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.ui.VLStatedButtonBar.VLStatedButton;
import com.android.frame.ui.VLStatedButtonBar.VLStatedButton.VLButtonState;
import com.android.frame.ui.VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate;
import com.android.frame.ui.VLStatedButtonBar.VLStatedButtonBarDelegate;
import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.rank.homerank.presenter.ContainnerPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class ContainnerFragment extends WboFragment {

	private VLStatedButtonBar indicator;
	private VLPageFragment pager;

	private ContainnerPresenter presenter;
	private int tabType;
	private ArrayList<String> titles;

	/**
	 * The values go into the arguments Bundle, so they survive the system recreating the fragment
	 * through the no-argument constructor.
	 */
	public static ContainnerFragment newInstance(int tabType, ArrayList<String> titles) {
		ContainnerFragment fragment = new ContainnerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TAB_TYPE", tabType);
		bundle.putStringArrayList("TITLE_LIST", titles);
		fragment.setArguments(bundle);
		return fragment;
	}

	public ContainnerFragment() {
		tabType = 0;
		presenter = new ContainnerPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() returns null when newInstance was bypassed, so this line requires
		// creation through newInstance.
		tabType = bundle.getInt("TAB_TYPE");
		titles = bundle.getStringArrayList("TITLE_LIST");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_homerank_containner, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		indicator = (VLStatedButtonBar) getView().findViewById(R.id.containner_fragment_indicator);
		pager = (VLPageFragment) getView().findViewById(R.id.containner_fragment_pageFragment);

		// titles must not be null here. Its size fixes the page count, e.g. three titles give
		// pages 0 to 2.
		VLFragment[] fragments = new VLFragment[titles.size()];
		switch (tabType) {
		case 0:
		case 1:
		case 5:
			for (int i = 0; i < titles.size(); i++) {
				fragments[i] = TyrantCharmFragment.newInstance(tabType, i);
			}
			break;

		case 2:// 情侣榜
			for (int i = 0; i < titles.size(); i++) {
				fragments[i] = LoversFragment.newInstance(tabType, i);
			}
			break;
		case 3:
		case 4:
			for (int i = 0; i < titles.size(); i++) {
				fragments[i] = GiftStarFragment.newInstance(tabType, i);
			}
			break;
		// Any other tab type leaves every slot of fragments null.
		default:
			break;
		}

		// onBind adds one button per title in list order, so each button index equals its page
		// index.
		indicator.setStatedButtonBarDelegate(new ContainnerButtonBarDelegate());
		pager.setScrollable(true);
		pager.setPages(fragments);
		pager.setPageChangedListener(new VLPageFragment.VLPageChangedListener() {

			@Override
			public void onPageChanged(int page) {
				indicator.setChecked(page);
				// Keeps the tab bar in step with swipes and tells the presenter the new position.
				presenter.dispatchRankPeriod(tabType, page);
			}
		});

		// Only type 2 selects its first tab right away. The other types wait for a page change or
		// for the visibility hint.
		if (tabType == 2) {
			//如果是情侣榜,默认选中第一个页签
			selectTab(0);
		}
	}

	/**
	 * Needs indicator and pager, so it may only run after onActivityCreated.
	 */
	public void selectTab(int position) {
		indicator.setChecked(position);
		pager.setPagePosition(position, true);
		presenter.dispatchRankPeriod(tabType, position);
	}

	private class ContainnerButtonBarDelegate implements VLStatedButtonBarDelegate {

		@Override
		public void onBind(VLStatedButtonBar indicator) {
			if (titles != null) {
				for (String title : titles) {
					VLStatedButton button = new VLStatedButton(getActivity());
					button.setStatedButtonDelegate(new ContainnerStatedButton(title));
					indicator.addButton(button);
				}
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			pager.setPagePosition(index, true);
		}
	}

	/**
	 * Delegate for one button: it inflates the title layout into the button and restyles it when
	 * the button's state changes.
	 */
	private class ContainnerStatedButton implements VLStatedButtonDelegate {

		private String title;
		private TextView nameView;
		private TextView lineView;

		public ContainnerStatedButton(String title) {
			this.title = title;
		}

		@Override
		public void onButtonInflate(VLStatedButton button, LayoutInflater inflater) {
			View view = inflater.inflate(R.layout.rank_title_indicator, button);
			nameView = (TextView) view.findViewById(R.id.tabName);
			lineView = (TextView) view.findViewById(R.id.tabLine);
			nameView.setText(title);
		}

		@Override
		public void onStateChanged(VLStatedButton button, VLButtonState state, int index) {
			// Only the normal and checked states are handled. Both set the same size and padding,
			// and they differ in text colour and in whether the underline shows.
			if (state == VLButtonState.StateNormal) {
				nameView.setTextColor(0xFF7C7C7C);
				nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				nameView.setPadding(VLDensityUtils.dip2px(10), 0, VLDensityUtils.dip2px(10), 0);
				lineView.setVisibility(View.GONE);
			} else if (state == VLButtonState.StateChecked) {
				nameView.setTextColor(0xFFFF4E84);
				nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				nameView.setPadding(VLDensityUtils.dip2px(10), 0, VLDensityUtils.dip2px(10), 0);
				lineView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			presenter.dispatchRank(tabType);

			// The hint can arrive before onActivityCreated, while pager is still null; then only
			// the rank type is dispatched.
			if (pager != null) {
				int position = pager.getPagePosition();
				selectTab(position);
			}
		}
	}
}
