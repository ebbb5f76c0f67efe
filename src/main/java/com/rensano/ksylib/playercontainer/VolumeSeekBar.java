/*
 * A seek bar measured and drawn rotated by 90 degrees so that it runs from bottom to top. Width
 * and height are swapped for measuring and size changes, the canvas is rotated before drawing, and
 * touch Y is mapped straight to progress, with the top at max and the bottom at 0. It registers
 * itself as the base class's listener and keeps the external listener separately. Progress changes
 * and its own touch start and stop calls all go to that one external listener.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VolumeSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OnSeekBarChangeListener changeListener;

    public VolumeSeekBar(Context context) {
        this(context, null);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // setPaddingRelative exists only from API 17, so older versions use setPadding.
        if (Build.VERSION.SDK_INT < 17) {
            setPadding(0, 0, 0, 0);
        } else {
            setPaddingRelative(0, 0, 0, 0);
        }
        // Uses the super method, because the override below only stores the listener; the base
        // class's progress changes then reach onProgressChanged here.
        super.setOnSeekBarChangeListener(this);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swaps width and height so the base class sizes its track along this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if rotated, then swaps the result back; with exact specs, a 40 wide by 300
        // tall request ends as 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height places the base class's
        // horizontal track along the view, running bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            // Touch start and stop are reported here, because the base class's tracking callbacks
            // are not used.
            case MotionEvent.ACTION_DOWN: {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // For example, with max 100 and height 300, a touch at y 75 gives 100 - 25 = 75; y
                // 0 gives max and y 300 gives 0. Points outside the view are left for setProgress
                // to clamp.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Calls the override above with the current size, which passes that size to the
                // base class swapped.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Consumes every event while enabled, including cancel.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.changeListener = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (changeListener != null) {
            changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Ignored, because onTouchEvent reports start and stop itself.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
