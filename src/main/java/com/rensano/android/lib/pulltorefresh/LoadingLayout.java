/*
 * Base of the pull-to-refresh header and footer. The constructor adds the subclass's content view
 * as a child. setState records the new state and, only when it differs, dispatches to one empty
 * hook per state, which subclasses override. onPull and setLastUpdatedLabel are accepted but
 * ignored here.
 */
package com.rensano.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A header or footer of a pull-to-refresh view: it holds the view that createLoadingView makes
 * and tells a subclass each change of state (onReset, onPullToRefresh, onReleaseToRefresh,
 * onRefreshing, onNoMoreData).
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    /**
     * Starts at RESET, so a first setState(RESET) fires no hook; a subclass that wants initial
     * text must set it itself.
     */
    private State state = State.RESET;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the superclass constructor chain, so a subclass's field initializers have
        // not run yet when createLoadingView is called.
        View content = createLoadingView(context, attrs);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /** Shows or hides the content (the layout keeps its place in a list). */
    public void show(boolean show) {
        // Child 0 is the view from createLoadingView, the one the constructor added.
        getChildAt(0).setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setState(State state) {
        // A repeated state is ignored, so each hook runs once per actual change.
        if (this.state != state) {
            State old = this.state;
            this.state = state;
            onStateChanged(state, old);
        }
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void onPull(float scale) {
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            // NO_MORE_DATA is the only remaining constant, so it lands here.
            default:
                onNoMoreData();
                break;
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }
}
