/*
 * Paints its own progress background in onDraw, then lets Button draw its text on top.
 * setProgressRation clamps the ratio, and each setter triggers a redraw.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background fills from the left with its progress (0 to 1): the reached part in
 * one colour, the rest in another.
 */
public class ProgressButton extends Button {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progressRatio;
    private int reachedAreaColor = 0x664B98D0;
    private int unReachedAreaColor = 0x00000000;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachedAreaColor(int color) {
        reachedAreaColor = color;
        invalidate();
    }

    public void setUnReachedAreaColor(int color) {
        unReachedAreaColor = color;
        invalidate();
    }

    public void setProgressRation(float ratio) {
        // Clamped to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        progressRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public float getProgressRation() {
        return progressRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. width 200 at ratio 0.25 fills 0 to 50 with the reached colour and 50 to 200 with
        // the unreached one.
        float reached = getWidth() * progressRatio;
        paint.setColor(unReachedAreaColor);
        canvas.drawRect(reached, 0, getWidth(), getHeight(), paint);
        paint.setColor(reachedAreaColor);
        canvas.drawRect(0, 0, reached, getHeight(), paint);
        // Drawn last so the label stays above both painted areas.
        super.onDraw(canvas);
    }
}
