/*
 * Image view that clips whatever it draws to rounded corners. draw renders the normal image into
 * an offscreen bitmap, erases the four corner regions outside quarter-ellipse arcs with a shared
 * DST_OUT paint, then copies the bitmap onto the real canvas. The corner radii start at -1, which
 * means half the view's width and height, and can be changed through setRoundWidthHeight.
 */
package com.brarario.android.vl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class VLRoundImageView extends ImageView {
    /**
     * This paint is shared by every instance. DST_OUT with an opaque color clears each destination
     * pixel the corner paths cover, and antialiasing softens the arc edges.
     */
    static private Paint paint = new Paint();
    static private Paint bitmapPaint = null;

    static {
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // With no transfer mode set, the finished bitmap is drawn with ordinary alpha blending.
        bitmapPaint.setXfermode(null);
    }

    private int roundWidth;
    private int roundHeight;

    public VLRoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public VLRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VLRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A value of -1 tells draw to derive the radius from the view size.
        roundWidth = -1;
        roundHeight = -1;
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // The path runs down the left edge to the origin, along the top to (roundWidth, 0), then
        // along an arc that starts at the top of the ellipse box and sweeps back 90 degrees to (0,
        // roundHeight). Filling this closed path removes only the corner area outside the curve.
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), 0 + roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        // The arc sweeps from the right edge at angle 0 down to the bottom point at 90 degrees,
        // joining the two straight edges traced above.
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero width or height would make createBitmap throw, so such a view draws nothing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (roundWidth < 0) {
            // The derived value is stored, so it is only computed while the field is negative.
            // With a 100x60 view and the defaults, radii of 50 and 30 make the four arcs form one
            // full ellipse.
            roundWidth = getWidth() / 2;
        }
        if (roundHeight < 0) {
            roundHeight = getHeight() / 2;
        }
        // The offscreen bitmap lets the erase turn pixels transparent without touching the real
        // canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);
        // The image must be on the temporary canvas before the corners are erased, since DST_OUT
        // can only remove pixels that are already there.
        super.draw(temp);
        drawTopLeftCorner(temp);
        drawTopRightCorner(temp);
        drawBottomLeftCorner(temp);
        drawBottomRightCorner(temp);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A new bitmap is allocated and freed on every draw call.
        bitmap.recycle();
    }

    /**
     * Negative values bring back the half-size default, and any new values take effect on the next
     * draw.
     */
    public void setRoundWidthHeight(int roundWidth, int roundHeight) {
        this.roundWidth = roundWidth;
        this.roundHeight = roundHeight;
    }
}
