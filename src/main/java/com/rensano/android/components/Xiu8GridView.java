package com.rensano.android.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that stands inside a scrolling list or page: it is as tall as all its rows, and the
 * list around it scrolls.
 */
public class Xiu8GridView extends GridView {

    public Xiu8GridView(Context context) {
        super(context);
    }

    public Xiu8GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
