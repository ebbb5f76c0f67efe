/*
 * Draws the image view with rounded (by default elliptical) corners. Each draw renders the normal
 * ImageView output into an offscreen bitmap, erases the four corner regions outside a
 * quarter-ellipse with a DST_OUT paint, then copies the result onto the real canvas. Corner radii
 * start negative and are fixed to half the width and height on the first draw with a non-zero
 * size.
 */
package com.android.frame.ui;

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

public class VLRoundImageView extends ImageView {
	/**
	 * Shared by every instance; DST_OUT clears destination pixels wherever a path is filled, so
	 * only the paint's alpha matters, not its color.
	 */
	private static Paint cornerPaint = new Paint();
	private static Paint bitmapPaint;
	private int cornerRadiusX;
	private int cornerRadiusY;

	static {
		cornerPaint.setColor(0xffffffff);
		cornerPaint.setAntiAlias(true);
		cornerPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
		
		bitmapPaint = new Paint();
		// A null xfermode gives the default source-over blending when the masked bitmap is copied
		// out.
		bitmapPaint.setXfermode(null);
	}

	public VLRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	public VLRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}

	public VLRoundImageView(Context context) {
		super(context);

		initAttributes(context, null);
	}

	// Negative radii mean "use half of the view size", resolved on first draw
	private void initAttributes(Context context, AttributeSet attrs) {
		cornerRadiusX = -1;
		cornerRadiusY = -1;
	}
	
	public void draw(Canvas canvas) {
		// Bitmap.createBitmap rejects zero or negative sizes, so an unmeasured view draws nothing.
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		// The radii are set only once, so a later size change keeps them. Example: a 100x60 view
		// gets 50 and 30, so every corner oval covers the whole view and the result is a full
		// ellipse.
		if (this.cornerRadiusX < 0)
			this.cornerRadiusX = getWidth() / 2;
		if (this.cornerRadiusY < 0)
			this.cornerRadiusY = getHeight() / 2;
		
        // Drawing offscreen means DST_OUT erases only this view's pixels, not what the target
        // canvas already holds.
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), 
                Bitmap.Config.ARGB_8888);
        
        Canvas offscreenCanvas = new Canvas(bitmap);
        
	    super.draw(offscreenCanvas);
		drawTopLeftCorner(offscreenCanvas);
		drawTopRightCorner(offscreenCanvas);
		drawBottomLeftCorner(offscreenCanvas);
		drawBottomRightCorner(offscreenCanvas);
		
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// A new bitmap is made on every draw, so it is recycled as soon as it has been copied.
		bitmap.recycle();
	}

	/**
	 * Fills the region bounded by the left edge, the top edge and the arc, which runs from the
	 * oval's top point (-90 degrees) counter-clockwise to its left point.
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90,
				-90);
		path.close();

		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc sweeps from the oval's bottom point (90 degrees) to its left point, closing the
	 * region against the bottom-left corner.
	 */
	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2,
				getHeight()), 90, 90);
		path.close();

		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc sweeps clockwise from the oval's top point (-90 degrees) to its right point (0
	 * degrees).
	 */
	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				0 + cornerRadiusY * 2), -90, 90);
		path.close();

		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc sweeps from the right point (0 degrees) to the bottom point (90 degrees), and each
	 * straight line ends at that arc's start point.
	 */
	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2,
				getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();

		canvas.drawPath(path, cornerPaint);
	}
}
