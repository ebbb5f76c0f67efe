package com.rensano.android.lib.pulltorefresh;

import android.content.Context;

/**
 * The plain footer: a line of text that says whether more is loading or there is no more.
 */
public class FooterLoadingLayout extends HeaderLoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected void onReset() {
        hintView.setText("上拉加载更多");
    }

    @Override
    protected void onRefreshing() {
        hintView.setText("正在加载...");
    }

    @Override
    protected void onNoMoreData() {
        hintView.setText("没有更多了");
    }
}
