/*
 * Draws a vertical number wheel from a NumericWheelAdapter and moves the selected index as the
 * user drags. Touch movement builds up in dragged and is turned into whole item steps. Those steps
 * go through setCurrentItem, so every index is wrapped or clamped. onDraw then paints visibleItems
 * rows around currentItem, with the middle one in the selected paint. Listeners hear only when a
 * touch starts and when it ends.
 */
package com.galnotec.live.room.live.stoplive.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotec.live.room.live.stoplive.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：上下拖动切换选中项，中间一行是选中项
 */
public class WheelView extends View {

    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 16sp in pixels; on a screen with scaledDensity 2 it is 32px, which gives 64px
        // rows.
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(size);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(size);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the current index so it is clamped or wrapped to the new adapter's count.
        setCurrentItem(currentItem);
        invalidate();
    }

    /**
     * Does not re-normalize currentItem; the mode only takes effect on the next setCurrentItem or
     * draw.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 循环时越界的序号绕回，否则停在两端
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
            return;
        }
        if (cyclic) {
            // The double modulo keeps negatives in range: with count 10, index -1 gives
            // ((-1)+10)%10 = 9, and index 12 gives 2.
            index = ((index % count) + count) % count;
        } else {
            // Without cycling, with count 10, index 12 stays at 9 and index -3 stays at 0.
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 64px ask for 320px, but resolveSize still lets an exact parent spec win.
        int height = (int) (itemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float center = getHeight() / 2f;
        // This is integer half: 5 rows draw offsets -2 to 2, and an even count such as 4 still
        // draws five rows.
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            int count = adapter.getItemsCount();
            // Non-cyclic indexes past either end pass through unchanged; the adapter returns an
            // empty string for them, which leaves blank rows.
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // Adding a third of the text size pushes the baseline down so the glyphs sit roughly
            // centred on the row.
            float y = center + i * itemHeight() + textPaint.getTextSize() / 3;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, i == 0 ? selectedPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward finger movement makes dragged positive and moves toward higher indexes.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero: with 64px rows, dragged 150 gives 2 steps and
                // keeps 22px for the next move, while -70 gives -1 and keeps -6.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settling: the selection already changed during the moves,
                // so finishing only notifies listeners.
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
