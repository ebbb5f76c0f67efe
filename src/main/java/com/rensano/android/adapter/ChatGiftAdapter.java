/*
 * Pages a list of prebuilt gift views in a ViewPager; each page's key is the view itself, so
 * isViewFromObject is an identity check.
 */
package com.rensano.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 送礼的Viewpager Adapter
 * 
 */
public class ChatGiftAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public ChatGiftAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removal is skipped for a position that is no longer inside the list, so an index error
		// is avoided if the list has shrunk.
		if (position < views.size()) {
			((ViewPager) container).removeView(this.views.get(position));
		}
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.views.get(position));
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
