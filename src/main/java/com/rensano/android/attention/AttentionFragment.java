/*
 * Builds the follow screen: a title bar, a three-button tab bar and a pager holding three
 * AttentionPublicFragment pages for the attention, guard and watched lists. The tab bar and pager
 * drive each other. A tab tap moves the pager through ButtonBarDelegate. A page change checks the
 * matching tab and logs a census event through PageChangeListener.
 */
package com.rensano.android.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.ui.VLStatedButtonBar;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.main.StatedBarDelegate;

public class AttentionFragment extends VLFragmentInPager {

	public static AttentionFragment newInstance() {
		AttentionFragment fragment = new AttentionFragment();
		return fragment;
	}

	/**
	 * Both views are assigned in onCreateView and read directly by the nested delegate and
	 * listener, so neither may be touched before the view is created.
	 */
	VLStatedButtonBar buttonBar;
	VLPageFragment pageFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.attention, container, false);

		VLTitleBar tb = (VLTitleBar) view.findViewById(R.id.tb);
		Xiu8TitleBar.init(tb, "关注");

		buttonBar = (VLStatedButtonBar) view.findViewById(R.id.buttonBar);
		buttonBar.setStatedButtonBarDelegate(new ButtonBarDelegate(this));
		pageFragment = (VLPageFragment) view.findViewById(R.id.pagefragment);
		AttentionPublicFragment fragmentAttention = AttentionPublicFragment
				.newInstance(AttentionModel.TYPE_ATTENTION);
		AttentionPublicFragment fragmentGuard = AttentionPublicFragment
				.newInstance(AttentionModel.TYPE_GUARD);
		AttentionPublicFragment fragmentWaSchHi = AttentionPublicFragment
				.newInstance(AttentionModel.TYPE_WATCHED);
		// Page order must match NAMES in ButtonBarDelegate and the index checks in censusPage,
		// since tabs, pages and census events all share the same 0..2 index.
		pageFragment.setPages(new VLFragmentInPager[] { fragmentAttention,
				fragmentGuard, fragmentWaSchHi });
		pageFragment.setPageChangedListener(new PageChangeListener(this));
		// Selects the first tab, matching the attention page at index 0.
		buttonBar.setChecked(0);
		return view;
	}

	// 统计事件
	final void censusPage(int index) {
		if (index == 0) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "follow_att");
		}
		if (index == 1) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "keep_list");
		}
		if (index == 2) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "history_list");
		}

	}


	/** 关注、守护、看过三个 tab */
	static final class ButtonBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
		private static final String[] NAMES = {"关注", "守护", "看过"};
		private final AttentionFragment fragment;

		ButtonBarDelegate(AttentionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onBind(VLStatedButtonBar bar) {
			// One equal-weight button per name, so the bar's indexes follow the array order: 0
			// attention, 1 guard, 2 watched.
			for (String name : NAMES) {
				VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(fragment.getActivity());
				button.setStatedButtonDelegate(new StatedBarDelegate(name, 0, 0));
				bar.addButtonWithWeight(button, 1);
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			fragment.pageFragment.gotoPage(index, false);
		}
	}

	/** 翻页时 tab 跟着走，并统计 */
	static final class PageChangeListener implements VLPageFragment.VLPageChangedListener {
		private final AttentionFragment fragment;

		PageChangeListener(AttentionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageChanged(int page) {
			// Keeps the tab bar in step when the user swipes between pages instead of tapping a
			// tab.
			fragment.buttonBar.setChecked(page);
			fragment.censusPage(page);
		}
	}
}
