/*
 * Hosts an array of VLFragment pages in a scrollable ViewPager that fills this frame, and tells
 * each page when it becomes or stops being the visible one. setPages installs the array, stamps
 * each fragment's arguments with its index and hands the array to a FragmentPagerAdapter. The
 * page-change listener built in init then pauses the old page, resumes the new one and reports the
 * new index. pageIndex is the state both paths share, and it stays -1 until a non-empty array is
 * set.
 */
package com.android.frame.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.frame.VLFragment;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;

public class VLPageFragment extends FrameLayout {

    public interface VLPageChangedListener {
        public void onPageChanged(int page);
    }

    public VLPageFragment(Context context) {
        super(context);
        init(context);
    }

    public VLPageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VLPageFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pager = new VLPagerView.VLScrollableViewPager(context);
        pager.setManualResId();
        // An offscreen limit of 10 keeps up to ten pages on each side of the current one alive, so
        // swiping through a small set of pages does not destroy their fragments.
        pager.setOffscreenPageLimit(10);
        pager.setLayoutParams(VLUtils.paramsFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The callback does nothing before setPages has run, because pageIndex is still
                // -1, and nothing when the selected page is already the resumed one. The range
                // check comes first, so pages is only read once pageIndex is valid.
                if (pageIndex >= 0 && pageIndex < pages.length && pageIndex != position) {
                    pages[pageIndex].onPauseInPage();
                    pageIndex = position;
                    pages[pageIndex].onResumeInPage();
                    if (pageChangedListener != null) {
                        pageChangedListener.onPageChanged(pageIndex);
                    }
                }
            }
        });
        addView(pager);
        pageIndex = -1;
    }

    public int getPagePosition() {
        // Reads the pager's current item rather than pageIndex, and returns -1 before any pages
        // are set.
        return pages == null ? -1 : pager.getCurrentItem();
    }

    public int getPagesCount() {
        return pages == null ? 0 : pages.length;
    }

    public boolean getScrollable() {
        return pager.getScrollable();
    }

    public void gotoPage(int page, boolean smooth) {
        if (pages != null) {
            // Clamps the request to the valid range: with 5 pages, a request for 7 goes to page 4
            // and a request for -2 goes to page 0. Without pages the call is ignored.
            if (page < 0) {
                page = 0;
            }
            if (page >= pages.length) {
                page = pages.length - 1;
            }
            pager.setCurrentItem(page, smooth);
        }
    }

    public void setPagePosition(int page, boolean smooth) {
        gotoPage(page, smooth);
    }

    public void setCurrentPage(int page) {
        gotoPage(page, true);
    }

    public void setOffscreenPageLimit(int num) {
        pager.setOffscreenPageLimit(num);
    }

    public void setPageChangedListener(VLPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    public void setPages(final VLFragment[] pages) {
        VLDebug.assertTrue(pages != null);
        // An empty array leaves the current pages and adapter untouched.
        if (pages.length > 0) {
            // The page that was resumed is paused before it is replaced, so every resume it
            // received gets a matching pause.
            if (this.pages != null && pageIndex >= 0 && pageIndex < this.pages.length) {
                this.pages[pageIndex].onPauseInPage();
            }
            this.pages = pages;
            for (int i = 0; i < pages.length; ++i) {
                VLFragment fragment = pages[i];
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Existing arguments are kept, and only the position entry is added or
                // overwritten; the third page gets 2.
                bundle.putInt(ARGUMENT_POSITION, i);
                fragment.setArguments(bundle);
            }
            // This cast requires the view's context to be a FragmentActivity; any other context
            // makes it throw.
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            pager.setAdapter(new FragmentPagerAdapter(manager) {
                @Override
                public int getCount() {
                    return pages.length;
                }
                @Override
                public Fragment getItem(int position) {
                    return pages[position];
                }
            });

            // Tracking resets to the first page and resumes it, whichever page was showing before.
            pageIndex = 0;
            pages[pageIndex].onResumeInPage();
        }
    }

    public void setScrollable(boolean scrollable) {
        pager.setScrollable(scrollable);
    }


    /**
     * Bundle key under which setPages stores each page's zero-based index.
     */
    public static final String ARGUMENT_POSITION = "ARGUMENT_POSITION";

    VLPagerView.VLScrollableViewPager pager;
    VLFragment[] pages;
    int pageIndex;
    VLPageChangedListener pageChangedListener;

}
