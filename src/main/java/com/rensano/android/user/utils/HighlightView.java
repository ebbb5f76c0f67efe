package com.rensano.android.user.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame: a rectangle of the picture (getCropRect, in the picture's pixels) and where it
 * stands on the screen (mDrawRect); outside it the picture is dimmed.
 */
public class HighlightView {
    public final Rect mDrawRect = new Rect();
    private final RectF imageRect;
    private final RectF cropRect;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();

    public HighlightView(RectF imageRect, RectF cropRect) {
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        dimPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /** Places mDrawRect where the picture, drawn with matrix, shows the frame. */
    void computeLayout(Matrix matrix) {
        RectF screen = new RectF(cropRect);
        matrix.mapRect(screen);
        screen.round(mDrawRect);
    }

    /** Moves the frame by a drag of (dx, dy) screen pixels, keeping it on the picture. */
    void moveBy(float dx, float dy, Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
        float x = Math.max(imageRect.left - cropRect.left, Math.min(dx / scale, imageRect.right - cropRect.right));
        float y = Math.max(imageRect.top - cropRect.top, Math.min(dy / scale, imageRect.bottom - cropRect.bottom));
        cropRect.offset(x, y);
        computeLayout(matrix);
    }

    void draw(Canvas canvas, Matrix matrix) {
        computeLayout(matrix);
        canvas.drawRect(0, 0, canvas.getWidth(), mDrawRect.top, dimPaint);
        canvas.drawRect(0, mDrawRect.bottom, canvas.getWidth(), canvas.getHeight(), dimPaint);
        canvas.drawRect(0, mDrawRect.top, mDrawRect.left, mDrawRect.bottom, dimPaint);
        canvas.drawRect(mDrawRect.right, mDrawRect.top, canvas.getWidth(), mDrawRect.bottom, dimPaint);
        canvas.drawRect(mDrawRect, framePaint);
    }
}
