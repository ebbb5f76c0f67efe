/*
 * LinearLayout that reports each size change to one optional listener, after the base class has
 * handled it. Callers register through setOnResizeListener and receive the new and previous width
 * and height.
 */
package com.galnotec.live.user.info.userhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

    public interface OnResizeListener {

        void onResize(int w, int h, int oldw, int oldh);
    }

    /**
     * Single listener slot: each call to setOnResizeListener replaces the previous listener, and
     * null turns reporting off.
     */
    private ResizeLayout.OnResizeListener resizeListener;

    public void setOnResizeListener(ResizeLayout.OnResizeListener listener) {
        resizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, so the listener sees the view already at its new size.
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

    protected ResizeLayout() {
        super(null);
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
