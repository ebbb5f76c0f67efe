/*
 * Image span that centers its drawable on the middle of the font box instead of sitting on the
 * baseline. getSize reports the drawable's width and stretches the line metrics to the drawable's
 * height around that center. draw shifts the canvas so the drawable's middle lands on the same
 * center.
 */
package com.galnotec.live.room.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 使用前，请设置好drawable的setBounds
 *
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = bounds.bottom - bounds.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // For example, ascent -40 and descent 10 give fontHeight 50 and centerY -15, so a 30
            // px drawable sets ascent to -30 and descent to 0.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;

        }
        // The advance width is bounds.right, which equals the drawable width only when bounds.left
        // is 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY;
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // This uses the same center as getSize: with ascent -40, descent 10 and a height of 30,
        // transY = y + 10 - 25 - 15 = y - 30, so the drawable spans from baseline minus 30 to the
        // baseline.
        transY = y + fmPaint.descent - fontHeight / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

}
