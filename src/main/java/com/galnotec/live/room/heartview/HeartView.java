/*
 * ImageView that shows an icon tinted in one color. The two source bitmaps are decoded once and
 * kept in static fields, and one static Canvas and Paint are reused for every tint, so tinting
 * must not run on two threads at once. Each setColor makes a new ARGB_8888 bitmap the size of the
 * base, draws the base unchanged, then draws the icon centered over it through a SRC_ATOP color
 * filter.
 */
package com.galnotec.live.room.heartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

/**
 * 心.
 *
 */

@NBSInstrumented
public class HeartView extends ImageView {

    /** 画刷. */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);
    /** 画笔. */
    private static final Canvas canvas = new Canvas();
    /** 图标图片. */
    private static Bitmap iconBitmap;
    /** 基础图片. */
    private static Bitmap baseBitmap;
    /**
     * The decoded bitmaps are static, so these per-instance ids are read only while a cached
     * bitmap is still null.
     */
    private int iconResId = R.drawable.icon_charmval;
    private int baseResId = R.drawable.icon_charmval;

    /**
     * 构造方法.
     *
     * @param context
     *            上下文
     */
    public HeartView(final Context context) {
        super(context);
    }

    /**
     * 设置色彩.
     *
     * @param color
     *            色彩
     */
    public void setColor(final int color) {
        final Bitmap bitmap = tintBitmap(color);
        final BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
        this.setImageDrawable(drawable);
    }

    /**
     * 生成新的Bitmap,并设置指定色彩.
     *
     * @param color
     *            色彩
     * @return 指定的Bitmap
     */
    public Bitmap tintBitmap(final int color) {
        Bitmap newBitmap = null;
        if (iconBitmap == null) {
            iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), iconResId);
        }

        if (baseBitmap == null) {
            baseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), baseResId);
        }

        final Bitmap icon = iconBitmap;
        final Bitmap base = baseBitmap;
        newBitmap = newBitmap(base.getWidth(), base.getHeight());

        // newBitmap returns null after an OutOfMemoryError. Then nothing is drawn and null is
        // returned to setColor.
        if (newBitmap != null) {
            canvas.setBitmap(newBitmap);
            canvas.drawBitmap(base, 0, 0, paint);
            // The filter replaces each icon pixel's color with the tint and keeps the icon's
            // alpha, so the icon's shape is drawn in one flat color over the untinted base.
            paint.setColorFilter(new PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(icon, (base.getWidth() - icon.getWidth()) / 2f,
                    (base.getHeight() - icon.getHeight()) / 2f, paint);
            // Resetting the filter lets the shared Paint draw the next base untinted. Detaching
            // the canvas leaves it with no reference to the returned bitmap.
            paint.setColorFilter(null);
            canvas.setBitmap(null);
        }

        return newBitmap;
    }

    /**
     * 新建Bitmap.
     *
     * @param width
     *            宽
     * @param height
     *            高
     * @return Bitmap实例
     */
    private static Bitmap newBitmap(final int width, final int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
