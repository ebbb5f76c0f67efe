// Stand-in for the pull-to-refresh widget library (see PullToRefreshBase): a pull-to-refresh
// ListView, usable from code and from layouts.
package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * A list with no adapter, items or rows is ready both ways; otherwise the first or last adapter
 * row must sit fully within the padding.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
