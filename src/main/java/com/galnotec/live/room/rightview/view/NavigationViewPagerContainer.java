/*
 * Container that pairs a PagerSlidingTabStrip header with a CommonViewPager, both inflated from
 * one layout. At construction it reads styled attributes, pushes them onto the tab strip, and
 * hooks the pager's page-selected event. setData fills the inner adapter with titles and page
 * views, attaches it to the pager, then binds the strip to that pager. Page selections are
 * forwarded to an optional OnPageChangeListener.
 */
package com.galnotec.live.room.rightview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.frame.utils.VLDensityUtils;
import com.components.CommonViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.view.PagerSlidingTabStrip;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * @Description 滑动标签页容器
 */
public class NavigationViewPagerContainer extends LinearLayout implements
        INavigationViewPager {

    /**
     * 色コード
     */
    private int textColor = 0xff666666;
    /**
     * テキストサイズ
     */
    private int textSize;
    /**
     * 選択時の文字色
     */
    private int textSelectedColor = 0xff3775a3;
    /**
     * 下線高さ
     */
    private int underlineHeight = 1;
    /**
     * 左側を詰める
     */
    private int paddingStart;
    /**
     * 右側を詰める
     */
    private int paddingEnd;
    /**
     * 選択境界線高さ
     */
    private int indicatorHeight = VLDensityUtils.dip2px(4.0F);
    /**
     * インジケータを全幅で描画するか
     */
    private boolean isFullLine = false;
    /**
     * 選択時に太字で表示するか
     */
    private boolean checkedBold = false;

    /**
     * Optional. It is null until setOnPageChangeListener is called, and it can be replaced at any
     * time because it is read on each page selection.
     */
    private OnPageChangeListener pageChangeListener;

    /**
     * 標識列高さ
     */
    private int titleHeight = VLDensityUtils.dip2px(50.0F);

    /**
     * 区切り線の色
     */
    private int dividerColor = 0x00000000;
    /***
     * 標識の背景色
     */
    private int backgroundColor = 0x00ffffff;
    /**
     * 底線色
     */
    private int baseLineColor = 0xFFFCFCFC;

    /**
     * タブインジケータ
     */
    private PagerSlidingTabStrip pagerTitle;
    /**
     * VIEWPAGER
     */
    private CommonViewPager pager;

    /**
     * Created once in initAttrs and reused by every setData call, so a later setData replaces the
     * lists held by the same adapter instance.
     */
    private ViewPagerAdapter pagerAdapter;


    /**
     * Passing null attrs makes obtainStyledAttributes return no XML values, so every field keeps
     * the default given at its declaration.
     */
    public NavigationViewPagerContainer(Context context) {
        this(context, null);
    }

    public NavigationViewPagerContainer(Context context, AttributeSet attrs) {
        // initAttrs must run before initListener because it assigns pager. The listener
        // registration would fail on a null pager otherwise.
        super(context, attrs);
        initAttrs(attrs);
        initListener();
    }

    private void initAttrs(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_room_right, this, true);
        pagerTitle = (PagerSlidingTabStrip) view
                .findViewById(R.id.home_indicator);
        pager = (CommonViewPager) view.findViewById(R.id.home_viewpager);
        pagerAdapter = new ViewPagerAdapter();

        // The values are read by position in the NavigationViewPagerContainer styleable array, so
        // each index must match the declared attribute order. Each read falls back to the field's
        // current value when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.NavigationViewPagerContainer);

        textColor = a.getColor(0, textColor);
        textSize = a.getDimensionPixelSize(1, textSize);
        textSelectedColor = a.getColor(3, textSelectedColor);
        underlineHeight = a.getDimensionPixelSize(4, underlineHeight);
        titleHeight = a.getDimensionPixelSize(9, titleHeight);
        isFullLine = a.getBoolean(5, isFullLine);
        checkedBold = a.getBoolean(6, checkedBold);
        paddingStart = a.getDimensionPixelSize(7, paddingStart);
        paddingEnd = a.getDimensionPixelSize(8, paddingEnd);
        indicatorHeight = a.getDimensionPixelSize(10, indicatorHeight);
        dividerColor = a.getColor(11, dividerColor);
        backgroundColor = a.getColor(12, backgroundColor);
        baseLineColor = a.getColor(13, baseLineColor);
        // The TypedArray is recycled only after every value has been copied into fields. Reading
        // from it after recycle is not allowed.
        a.recycle();

        pagerTitle.setTextColor(textColor);
        pagerTitle.setTextSize(textSize);
        pagerTitle.setTextSelectedColor(textSelectedColor);
        pagerTitle.setUnderlineHeight(underlineHeight);
        // The layout params come from inflating with this view as parent, so they exist. Only the
        // height is overridden, and it is set back with setLayoutParams so the change takes
        // effect.
        ViewGroup.LayoutParams layoutParams = pagerTitle.getLayoutParams();
        layoutParams.height = titleHeight;
        pagerTitle.setLayoutParams(layoutParams);
        pagerTitle.setIsFullLine(isFullLine);
        pagerTitle.setCheckedBold(checkedBold);
        // Only the horizontal padding comes from attributes. The strip's own top and bottom
        // padding from the layout are kept.
        pagerTitle.setPadding(paddingStart, pagerTitle.getPaddingTop(),
                paddingEnd, pagerTitle.getPaddingBottom());
        pagerTitle.updateTabStyles();
        pagerTitle.setDividerColor(dividerColor);
        pagerTitle.setBackgroundColor(backgroundColor);
        pagerTitle.setBaseLineColor(baseLineColor);
        pagerTitle.setIndicatorHeight(indicatorHeight);
    }

    private void initListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The trace enter and exit calls bracket the forwarding call, so the exit call
                // must stay after it.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected2(position);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets the strip's titles directly. It does not touch the adapter's titles, which setData sets
     * separately.
     */
    public void setTitles(List<String> titles) {
        pagerTitle.setTabTitles(titles);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setData(List<String> titles, List<View> views) {

        // Titles must hold at least as many entries as views. getPageTitle indexes titles by the
        // page position, and the page count comes from views alone.
        pagerAdapter.setTitles(titles);
        pagerAdapter.setViews(views);
        pager.setAdapter(pagerAdapter);
        // The adapter is attached before the strip is bound, so the pager already has its pages
        // when the strip is linked to it.
        pagerTitle.setViewPager(pager);
        // Keeps up to four pages on each side of the current one instantiated. For example, with
        // five pages all of them stay attached while swiping, so their views are not rebuilt.
        pager.setOffscreenPageLimit(4);
    }

    /**
     * On page change listener.
     */
    public interface OnPageChangeListener {
        /**
         * On page selected 2.
         *
         * @param position
         *            the position
         */
        void onPageSelected2(int position);
    }

    /**
     * Gets pager title.
     *
     * @return the pager title
     */
    public PagerSlidingTabStrip getPagerTitle() {
        return pagerTitle;
    }

    /**
     * Gets pager adapter.
     *
     * @return the pager adapter
     */
    public ViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Gets pager.
     *
     * @return the pager
     */
    public CommonViewPager getPager() {
        return pager;
    }

    /**
     * 選択ページ設定
     */
    public void setViewpagerPosition(int position) {
        // Delegates to ViewPager, so the position should lie between 0 and the adapter count minus
        // one.
        pager.setCurrentItem(position);
    }

    /**
     * ADAPTER
     */
    class ViewPagerAdapter extends PagerAdapter {

        /**
         * Both lists are held by reference, not copied. The pager is not told when they change,
         * because notifyDataSetChanged is not called here.
         */
        private List<View> views;
        private List<String> titles;

        /**
         * Sets views.
         *
         * @param views
         *            the views
         * @return this adapter
         */
        public ViewPagerAdapter setViews(List<View> views) {
            this.views = views;
            return this;
        }

        /**
         * Sets titles.
         *
         * @param titles
         *            the titles
         * @return this adapter
         */
        private ViewPagerAdapter setTitles(List<String> titles) {
            this.titles = titles;
            return this;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if titles is null or shorter than the position, since there is no guard here.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // A null views list yields zero pages, so the pager stays empty until setViews is
            // called.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check works because instantiateItem returns the page view itself as the
            // key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is a prebuilt view that is reused, not created here. It is added at full
            // size in both directions.
            View view = views.get(position);
            ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, rl);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view must be removed here before the pager instantiates it again, because a
            // view can have only one parent.
            container.removeView(views.get(position));
        }
    }
}
