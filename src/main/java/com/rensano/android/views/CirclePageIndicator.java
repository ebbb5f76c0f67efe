/*
 * Draws one dot per page of an attached ViewPager, in a strip 12 dp high, with the current page's
 * dot in a different colour from the rest. setViewPager reads the pager's position and adds a page
 * listener that stores each new position, redraws and passes onPageSelected on to the listener
 * given to setOnPageChangeListener. Only onPageSelected is passed on.
 */
package com.rensano.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one a page, the current page's filled; page changes are
 * handed on to the listener set here.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Read at each selection, so it can be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        // Each call adds another listener to the pager; listeners from earlier calls stay
        // attached.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the height spec and is always 12 dp; at density 2 it is 24 px.
        int height = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a pager or an adapter the count is 0 and nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Radius is a quarter of the height and centres are four radii apart; x centres the row.
        // Example: height 24, width 200, 3 pages gives radius 6, step 24, first centre (200 - 48)
        // / 2 = 76, then 100 and 124.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFE8336A : 0xFFCCCCCC);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
