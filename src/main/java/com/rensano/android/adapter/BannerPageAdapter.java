/*
 * Shows a fixed list of prebuilt banner views in a ViewPager. Each page's view is added to the
 * pager when the page is instantiated and removed when it is destroyed, and the view itself serves
 * as the page key.
 */
package com.rensano.android.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图ViewPager Adapter
 */
public class BannerPageAdapter extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	public BannerPageAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * Any exception while removing, such as one from a position past the end of the list, is
	 * printed and swallowed so that paging continues.
	 */
	public void destroyItem(View container, int position, Object object) {
		try {
			((ViewPager) container).removeView(views.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * Returning POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
	 * and rebuild them all.
	 */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved, so restoreState has nothing to read.
     */
    @Override
    public Parcelable saveState() {
                return null;
    }

	@Override
	public void startUpdate(View container) {

	}
}
