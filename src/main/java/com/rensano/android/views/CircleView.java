/*
 * Draws a translucent dark overlay over the whole view with a transparent circle cut out near the
 * top centre, then a grey dashed ring just outside that hole. The paints and screen density are
 * set up once in the constructor; each onDraw rebuilds the overlay at the view's current size and
 * scales the circle by that density.
 */
package com.rensano.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.rensano.android.utils.LogUtils;

/**
 * 圆形控件
 * 
 */
public class CircleView extends View {

    float density = 2.0f;
    Paint maskPaint = new Paint();
    Paint strokePaint = new Paint();

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because loadDensity casts it to reach the window
        // manager.
        loadDensity(context);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        maskPaint.setAlpha(0);
        maskPaint.setAntiAlias(true);
        // With DST_IN the destination keeps only as much alpha as the source has, so drawing with
        // this alpha-zero paint clears whatever it covers to fully transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(0xFFADADAD);
        DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
        strokePaint.setPathEffect(effect);
    }

    private void loadDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),// 创建一个位图
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(maskBitmap);
        c.drawColor(0xCC000000);// 背景色
        // With density 2, r is 70 and padding is 30, so the hole is centred 100 px down with its
        // top edge 30 px from the top, and the dashed ring drawn later has radius 76.
        float r = 35 * density;
        final float pandding = 15 * density;
        LogUtils.i("zshh", "panding="+pandding+"density="+density);
        c.drawCircle(getWidth() / 2, r+pandding, r, maskPaint);// 在位图的水平中间挖出一个圆
        canvas.drawBitmap(maskBitmap, 0, 0, null);// 把位图画到画布上
        canvas.drawCircle(getWidth() / 2, pandding+r, r+6, strokePaint);// 画虚线
    }
}
