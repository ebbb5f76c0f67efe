/*
 * Wraps the library base with its own header and footer LoadingLayout. The constructor inserts
 * both hidden, installs an inner refresh listener on the superclass and keeps the caller's
 * listener in a separate field. A pull down shows the header in REFRESHING before telling the
 * caller; a pull up goes through startLoading. The two complete methods reset and hide the layouts
 * again, so a caller must call the matching complete method once loading ends.
 */
package com.rensano.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older version's pull-to-refresh base: the pull mechanics of com.pulltorefresh's, with a
 * header and a footer LoadingLayout that show the refresh's and loading's state, and loading more
 * when the list is scrolled to its end (setScrollLoadEnabled; a subclass starts it).
 */
public abstract class PullToRefreshBase<T extends View> extends com.pulltorefresh.PullToRefreshBase<T> {
    protected T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private OnRefreshListener<T> listener;
    private boolean scrollLoadEnabled;

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        refreshableView = getRefreshableView();
        headerLayout = createHeaderLoadingLayout(context, attrs);
        footerLayout = new FooterLoadingLayout(context);
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
        // Index 0 puts the header before every existing child; the footer added next goes last.
        addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Goes to super directly, because this class's setOnRefreshListener only stores the
        // caller's listener and never reaches the superclass.
        super.setOnRefreshListener(new OnRefreshListener<T>() {
            @Override
            public void onPullDownToRefresh(com.pulltorefresh.PullToRefreshBase<T> refreshView) {
                headerLayout.setVisibility(VISIBLE);
                headerLayout.setState(ILoadingLayout.State.REFRESHING);
                if (listener != null) {
                    listener.onPullDownToRefresh(refreshView);
                }
            }

            @Override
            public void onPullUpToRefresh(com.pulltorefresh.PullToRefreshBase<T> refreshView) {
                // Routing the pull through startLoading makes a pull and a subclass's own call
                // take one path.
                startLoading();
            }
        });
    }

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** Loads more: the footer says so and the listener is told to load. */
    protected void startLoading() {
        LoadingLayout footer = getFooterLoadingLayout();
        // getFooterLoadingLayout may be overridden; only this class's own footer is made visible
        // here, while any non-null returned footer gets the REFRESHING state.
        if (footer == footerLayout) {
            footerLayout.setVisibility(VISIBLE);
        }
        if (footer != null) {
            footer.setState(ILoadingLayout.State.REFRESHING);
        }
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    @Override
    public void onPullDownRefreshComplete() {
        super.onPullDownRefreshComplete();
        headerLayout.setState(ILoadingLayout.State.RESET);
        headerLayout.setVisibility(GONE);
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        // NO_MORE_DATA survives completion, so the footer keeps that state until someone sets
        // another.
        if (footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
        footerLayout.setVisibility(GONE);
    }
}
