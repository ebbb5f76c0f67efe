/*
 * A frame layout that passes every touch it receives to its first child, a VolumeSeekBar, so
 * touches on this layout drive the slider.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class VolumeControlView extends FrameLayout {
    private VolumeSeekBar volumeSeekBar;

    public VolumeControlView(@NonNull Context context) {
        this(context, null);
    }

    public VolumeControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before inflation finishes, or when there are no children, it falls back to normal
        // FrameLayout handling. The event is not offset for the child, so the seek bar reads Y in
        // this layout's coordinates.
        if (volumeSeekBar == null) {
            return super.onTouchEvent(event);
        }
        return volumeSeekBar.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is cast to VolumeSeekBar, and only when built from XML.
        if (getChildCount() > 0) {
            volumeSeekBar = (VolumeSeekBar) getChildAt(0);
        }
    }
}
