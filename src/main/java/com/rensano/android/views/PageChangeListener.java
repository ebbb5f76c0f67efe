package com.rensano.android.views;

import android.support.v4.view.ViewPager;

/**
 * Keeps EmotionView's current page, by which its grids count their emotions.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final EmotionView emotionView;

    PageChangeListener(EmotionView emotionView) {
        this.emotionView = emotionView;
    }

    @Override
    public void onPageSelected(int position) {
        emotionView.pageCount = position;
    }
}
