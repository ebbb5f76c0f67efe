/*
 * Pages a prepared list of LableListView views in a ViewPager, with one title per page for a tab
 * strip. Call setPages and setTitles before attaching the adapter, because getCount and
 * getPageTitle read those lists directly; titles match pages by index.
 */
package com.galnotec.live.room.lable.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.room.lable.view.LableListView;

import java.util.List;

public class LablePagerAdapter extends PagerAdapter{

    private List<LableListView> pages;
    private List<String> titles;

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    public void setPages(List<LableListView> pages) {
        this.pages = pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

}
