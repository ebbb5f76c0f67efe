/*
 * Pages through a fixed list of views, using each view as its own page key, so isViewFromObject is
 * an identity check.
 */
package com.rensano.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * Has no bounds check, so the position must still index the list; shrinking it while pages are
	 * attached can throw.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
