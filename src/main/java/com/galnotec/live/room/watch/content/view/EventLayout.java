/*
 * Reverses the order of its children from a touch-down until the framework next asks for drawing
 * time, which switches the reversal off again.
 */
package com.galnotec.live.room.watch.content.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EventLayout extends FrameLayout {
    public EventLayout(@NonNull Context context) {
        super(context);
    }

    public EventLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Enabled before super so that child hit-testing for this down event walks the children in
        // reversed order.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setChildrenDrawingOrderEnabled(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    // Reverses the drawing order of the children while enabled
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 3 children, index 0 maps to 2 and index 2 maps to 0.
        return childCount - i - 1;
    }

    @Override
    public long getDrawingTime() {
        setChildrenDrawingOrderEnabled(false);
        return super.getDrawingTime();
    }
}
