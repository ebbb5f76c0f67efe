/*
 * Supplies three pages to a ViewPager, each a PublicAttentionFragment given its own list endpoint,
 * with the tab title taken from TITTLES at the same index.
 */
package com.rensano.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensano.android.fragment.PublicAttentionFragment;

/**
 * 关注/守护/看过 ViewPager Adapter
 * 
 */
public class AttentionViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Its length sets getCount, so positions 0 to 2 map to these titles and to the three URL
	 * fields below in the same order.
	 */
	public static String TITTLES[] = { "关注", "守护", "看过" };
	String attentionUrl = "http://www.example/proxy-web/userRelated/attentionList";
	String guardUrl = "http://www.example/proxy-web/userRelated/guradList";
	String viewsUrl = "http://www.example/proxy-web/userRelated/userViewsList";

	PublicAttentionFragment currentFragment = null;

	public AttentionViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return TITTLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call creates a new fragment and also stores it in currentFragment, so that field
		// holds the fragment created most recently.
		if (position == 0) {
			currentFragment = new PublicAttentionFragment(attentionUrl);
		} else if (position == 1) {
			currentFragment = new PublicAttentionFragment(guardUrl);
		} else if (position == 2) {
			currentFragment = new PublicAttentionFragment(viewsUrl);
		}
		return currentFragment;

	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITTLES[position];
	}

}
