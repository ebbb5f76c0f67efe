/*
 * A TextView turned a quarter turn clockwise. Measuring and framing swap width and height, and
 * draw rotates the canvas so the text fills the swapped box.
 */
package com.rensano.android.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView{
	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Keeps the left-top corner but swaps the sizes: setFrame(0,0,100,30) becomes
		// (0,0,30,100).
		return super.setFrame(l, t, b-t+l, r-l+t);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs are swapped so the text measures as if horizontal, then the measured size is
		// swapped back.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Shifting right by the height and rotating 90 degrees makes the text run from top to
		// bottom.
		canvas.translate(this.getHeight(), 0.0f);
		canvas.rotate(90.0f);
		canvas.clipRect(0.0f, 0.0f, this.getWidth(), this.getHeight(), Region.Op.REPLACE);
		super.draw(canvas);
	}
}
