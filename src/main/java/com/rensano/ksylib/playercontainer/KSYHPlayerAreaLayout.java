/*
 * A frame layout whose height is forced to three quarters of its measured width, giving its
 * children a 4:3 landscape area.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KSYHPlayerAreaLayout extends FrameLayout {
    public KSYHPlayerAreaLayout(@NonNull Context context) {
        super(context);
    }

    public KSYHPlayerAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes this view's width from the parent spec first, because the height below is derived
        // from it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthMeasureSpec;
        // This exact spec is passed to FrameLayout as the height spec; for example, a measured
        // width of 1080 gives an exact height of 810, used for this view and its children.
        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() * 3 / 4, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, childWidthMeasureSpec);
    }
}
