/*
 * Shows the header's state in a single centred TextView, whose text is swapped in each state hook
 * of LoadingLayout; the footer subclass reuses this view and overrides the texts.
 */
package com.rensano.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The plain header: a line of text that says the refresh's state (the footer says loading's).
 */
public class HeaderLoadingLayout extends LoadingLayout {
    protected TextView hintView;

    public HeaderLoadingLayout(Context context) {
        super(context);
        // hintView already exists here because the superclass constructor calls createLoadingView
        // before this line runs; giving hintView a field initializer would overwrite it after
        // super returns.
        onReset();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at a density of 2.0 this gives 24 px above and below the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, padding, 0, padding);
        return hintView;
    }

    @Override
    public int getContentSize() {
        return hintView.getHeight();
    }

    @Override
    protected void onReset() {
        hintView.setText("下拉刷新");
    }

    @Override
    protected void onPullToRefresh() {
        hintView.setText("下拉刷新");
    }

    @Override
    protected void onReleaseToRefresh() {
        hintView.setText("松开刷新");
    }

    @Override
    protected void onRefreshing() {
        hintView.setText("正在刷新...");
    }
}
