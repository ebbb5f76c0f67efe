// Stand-in for the pull-to-refresh widget library the app used (not served): a small working
// wrapper. It holds a header, the refreshable view and a footer in a vertical LinearLayout.
// Pulling the view down at its top (when pull-refresh is on) or up at its bottom (when pull-load
// is on) further than the header's height shows the header/footer and calls the listener;
// onPullDownRefreshComplete / onPullUpRefreshComplete hide them again.
package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The intercept step records the finger's Y on down. Once a move passes the touch slop in an
 * allowed direction, it claims the gesture, and onTouchEvent then sizes the header or footer at
 * half the finger's travel. Lifting the finger at or past 60dp starts a refresh or load, which
 * holds the indicator at 60dp and blocks new pulls until the matching complete call. Example: at
 * density 2 the trigger is 120px, so a 250px drag shows 125px and refreshes; a cancel never
 * triggers.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Told when the user pulls down (refresh) or up (load more). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int triggerDistance;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean loading;
    private float lastMotionY = -1;
    private int pullDistance;
    private boolean pullingDown;
    private boolean pullingUp;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        // This runs inside the superclass constructor, so a subclass's own fields are not yet set
        // when it builds the view.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        showIndicator(headerView, 0, null);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        showIndicator(footerView, 0, null);
    }

    private boolean canPullDown() {
        return pullRefreshEnabled && !refreshing && !loading && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return pullLoadEnabled && !refreshing && !loading && isReadyForPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                pullingDown = false;
                pullingUp = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastMotionY;
                if (dy > touchSlop && canPullDown()) {
                    pullingDown = true;
                } else if (dy < -touchSlop && canPullUp()) {
                    pullingUp = true;
                }
                break;
            default:
                break;
        }
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullingDown && !pullingUp) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // the indicator follows the finger at half speed
                pullDistance = (int) Math.abs((event.getY() - lastMotionY) / 2);
                showIndicator(pullingDown ? headerView : footerView, pullDistance,
                        pullDistance >= triggerDistance ? "松开刷新" : (pullingDown ? "下拉刷新" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = event.getAction() == MotionEvent.ACTION_UP && pullDistance >= triggerDistance;
                if (pullingDown) {
                    if (trigger) {
                        startRefreshing();
                    } else {
                        showIndicator(headerView, 0, null);
                    }
                } else {
                    if (trigger) {
                        startLoading();
                    } else {
                        showIndicator(footerView, 0, null);
                    }
                }
                pullingDown = false;
                pullingUp = false;
                pullDistance = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        showIndicator(headerView, triggerDistance, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        loading = true;
        showIndicator(footerView, triggerDistance, "正在加载...");
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void showIndicator(TextView indicator, int height, String text) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
        indicator.setVisibility(height > 0 ? VISIBLE : GONE);
        indicator.setText(text);
    }
}
