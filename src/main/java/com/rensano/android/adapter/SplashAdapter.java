/*
 * Pages through a fixed list of prebuilt views, for example splash screens. Each page's key object
 * is the view itself, which is why isViewFromObject compares by identity. The context is stored
 * but not read by the paging methods.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SplashAdapter extends PagerAdapter {
	private List<View> views;
	private Context context;

	public SplashAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removal is skipped when the position lies past the end, for example after the list has
		// shrunk.
		if (position < views.size()) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is attached to the pager and returned as its own key, so the identity check in
		// isViewFromObject matches it.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
