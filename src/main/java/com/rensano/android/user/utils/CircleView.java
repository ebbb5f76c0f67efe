/*
 * Darkens the whole view with a translucent black layer that has a clear circular hole near the
 * top centre, then draws a dashed grey ring just outside the hole. onDraw builds the layer in an
 * offscreen bitmap on each draw, cuts the hole there, copies the bitmap onto the view's canvas and
 * strokes the ring on top.
 */
package com.rensano.android.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class CircleView extends View {

    float density = 2;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDensity(context);
        initPaints();
    }

    Paint maskPaint = new Paint();
    Paint borderPaint = new Paint();

    private void initPaints() {
        maskPaint.setAlpha(0);
        maskPaint.setAntiAlias(true);
        // With DST_IN the layer keeps only as much alpha as this paint has, and that alpha is 0,
        // so any circle drawn with it becomes fully transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(0xffadadad);

        PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5}, 1);
        borderPaint.setPathEffect(effects);
    }

    private void initDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap textureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas compCanvas = new Canvas(textureBitmap);
        compCanvas.drawColor(0xcc000000);

        // punch a transparent circle into the dark overlay
        float radius = 30 * density;
        // At density 2 the hole's radius is 60 px and its centre sits 84 px from the top, while
        // the ring's radius is 66 px.
        float paddingTop = 12 * density;
        compCanvas.drawCircle(getWidth() / 2 - 1, radius + paddingTop, radius, maskPaint);

        canvas.drawBitmap(textureBitmap, 0, 0, null);

        canvas.drawCircle(getWidth() / 2 - 1, radius + paddingTop, radius + 6, borderPaint);
    }
}
