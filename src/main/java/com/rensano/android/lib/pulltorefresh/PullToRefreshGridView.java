/*
 * Supplies the library base with a GridView and the two edge tests it uses to decide whether a
 * pull may start at the top or at the bottom.
 */
package com.rensano.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

/**
 * A grid that is refreshed by pulling down at its top and loads more by pulling up at its end.
 */
public class PullToRefreshGridView extends com.pulltorefresh.PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        GridView grid = getRefreshableView();
        Adapter adapter = grid.getAdapter();
        // With no adapter, no items or no laid-out children there is nothing to scroll, so both
        // pulls are allowed.
        if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        // At the top only when the first item is shown and its top is not above the top padding,
        // meaning it is not partly scrolled out.
        return grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        GridView grid = getRefreshableView();
        Adapter adapter = grid.getAdapter();
        if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // The last item must be visible and its bottom inside the padded height: with a height of
        // 800 and a bottom padding of 10, a bottom of 790 passes and 795 does not.
        return grid.getLastVisiblePosition() == adapter.getCount() - 1
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
