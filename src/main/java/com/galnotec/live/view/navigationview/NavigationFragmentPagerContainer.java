/*
 * Composite view that inflates a tab strip above a fragment pager, styles the strip from the
 * NavigationFragmentPagerContainer attributes, and reports page selections to the NBS event trace
 * engine. Callers pass page titles and fragments to setData, which stores them in the inner
 * adapter, attaches the adapter to the pager and then binds the tab strip. The other public
 * methods forward to the pager or to the fragment it is showing. setData has to run before the
 * pager is used, because the adapter's lists are set only there.
 */
package com.galnotec.live.view.navigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.components.CommonViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.main.HomeBaseFragment;
import com.galnotec.live.view.PagerSlidingTabStrip;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 房间等页面
 * 导航栏容器
 */

public class NavigationFragmentPagerContainer extends LinearLayout {

    private CommonViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private WboFragmentPagerAdapter pagerAdapter;
    // 导航栏
    //文字正常颜色
    private int textColor;
    //文字大小
    private int textSize;
    //文字选中颜色
    private int textSelectedColor;
    private int indicatorColor;
    //基础线的颜色
    private int baseLineColor;
    /**
     * Underline height in pixels; it is 1 unless the attribute overrides it.
     */
    private int underlineHeight = 1;
    private boolean fullLine = false;
    //选中是否要加粗
    private boolean checkedBold = false;
    //tab左边距
    private int paddingLeft;
    //tab右边距
    private int paddingRight;


    public NavigationFragmentPagerContainer(Context context) {
        this(context, null);
    }

    public NavigationFragmentPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        bindPageListener();
    }

    private void readAttributes(AttributeSet attrs) {
        // Inflating with attachToRoot set to true adds the layout's views under this container and
        // returns this container, so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_room_right, this, true);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.home_indicator);
        viewPager = (CommonViewPager) view.findViewById(R.id.home_viewpager);
        // The context must be a FragmentActivity, whose support fragment manager owns the page
        // fragments.
        pagerAdapter = new WboFragmentPagerAdapter(((FragmentActivity)getContext()).getSupportFragmentManager());
        final TypedArray a = getContext().
                obtainStyledAttributes(attrs, R.styleable.NavigationFragmentPagerContainer);
        // Each default is the field's current value, so a missing attribute leaves 0 for colors,
        // text size and padding, and keeps the initializer value for underline height and the two
        // flags.
        textColor = a.getColor(0, textColor);
        textSize = a.getDimensionPixelSize(1, textSize);
        indicatorColor = a.getColor(2, indicatorColor);
        textSelectedColor = a.getColor(3, textSelectedColor);
        underlineHeight = a.getDimensionPixelSize(5, underlineHeight);
        fullLine = a.getBoolean(6, fullLine);
        checkedBold = a.getBoolean(7, checkedBold);
        paddingLeft = a.getDimensionPixelSize(8, paddingLeft);
        paddingRight = a.getDimensionPixelSize(9, paddingRight);
        baseLineColor = a.getColor(4, baseLineColor);
        a.recycle();
        tabStrip.setTextSize(textSize);
        tabStrip.setTextSelectedColor(textSelectedColor);
        tabStrip.setTextColor(textColor);
        tabStrip.setIsFullLine(fullLine);
        tabStrip.setCheckedBold(checkedBold);
        tabStrip.setTabBackground(R.drawable.main_indicator_bg);
        tabStrip.setUnderlineHeight(underlineHeight);
        tabStrip.setBaseLineColor(baseLineColor);
        // Only the left and right padding come from attributes; the strip keeps its existing top
        // and bottom padding.
        tabStrip.setPadding(paddingLeft, tabStrip.getPaddingTop(), paddingRight, tabStrip.getPaddingBottom());
    }

    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // A selection is only reported to the trace engine as an enter and exit pair;
                // nothing else happens here.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setData(List<String> titles, List<WboFragment> fragments) {
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        // The lists are set before the adapter is attached so the pager sees the new count. The
        // strip is bound after the pager has its adapter.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    public void refreshCurrentFragment(){
        if(null == pagerAdapter || null == viewPager){
            return;
        }
        // The fragment is taken from the caller's list at the pager's current index, and only
        // HomeBaseFragment pages are refreshed.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if(fragment instanceof HomeBaseFragment){
            ((HomeBaseFragment) fragment).refreshPage();
        }
    }

    /**
     * fragment适配器
     */
    private class WboFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<WboFragment> fragments;

        WboFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The lists are held by reference as the caller passed them, not copied.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read at the same positions as fragments, so there must be at least one
            // title per fragment.
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as gone when the adapter
            // reports a data change, so it rebuilds all of its pages.
            return PagerAdapter.POSITION_NONE;
        }

        public void setFragments(List<WboFragment> fragments) {
            this.fragments = fragments;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }
    }

    public void setViewpagerPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOffscreenPageLimit(int pagerCount) {
        // ViewPager raises any limit below 1 to 1.
        viewPager.setOffscreenPageLimit(pagerCount);
    }
}
