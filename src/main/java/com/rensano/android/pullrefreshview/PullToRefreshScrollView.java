package com.rensano.android.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scrolling page that is refreshed by pulling down at its top and loads more by pulling up at
 * its end.
 */
public class PullToRefreshScrollView extends com.pulltorefresh.PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ScrollView scrollView = getRefreshableView();
        return scrollView.getChildCount() == 0
                || scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight();
    }
}
