/*
 * Shows a horizontally scrolling row of text tabs, one per page of an attached ViewPager. Each tab
 * is titled by the adapter's page title, or by its 1-based page number when that title is null.
 * Clicking a tab moves the pager to its page. The pager's onPageSelected marks the matching tab
 * and is passed on to the listener set here. setViewPager attaches the pager, builds the tabs and
 * moves to the starting page; notifyDataSetChanged must be called again whenever the adapter's
 * pages change.
 */
package com.rensano.android.views.pagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one for each page, named by the adapter's page titles; a tab's
 * click turns to its page, the current page's tab is marked, and page changes are handed on to
 * the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView {
    /**
     * The scroll view's only child; it holds the tabs in page order, which select relies on when
     * it matches child index to page.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the view and scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        viewPager = pager;
        // Each call adds another pager listener; those from earlier calls stay attached.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        notifyDataSetChanged();
        pager.setCurrentItem(initialPosition);
        // Marks the tab directly, because setCurrentItem to the page already shown does not report
        // a page selection.
        select(initialPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Makes the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are removed first, so each call rebuilds the row instead of appending to it.
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // A final copy of i for the click listener to capture.
            final int page = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // For example, a null title on the third page shows "3".
            tab.setText(title == null ? String.valueOf(i + 1) : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (viewPager != null) {
            // New tabs start unmarked, so the current page is marked again after a rebuild.
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Selection state and text colour change together; a position outside 0 to count - 1
            // leaves every tab unmarked.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFE8336A : Color.DKGRAY);
        }
    }
}
