/*
 * Draws a filled disc with a progress ring or pie on top. Colors, ring width, text size, max,
 * showText and style come from the RoundProgressBar styleable at construction. setProgress clamps
 * the value and posts a redraw, and onDraw turns progress over max into a sweep angle. Style 0
 * draws a stroked arc starting at the top; style 1 draws a filled wedge starting at the right.
 * Max, progress and setCircleColor are synchronized, and redraws go through postInvalidate, which
 * may be called from any thread.
 */
package com.galnotec.live.room.origami.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rensano.android.activity.R;

public class RoundProgressBar extends View {
	private int circleColor;
	private int circleProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean showText;
	private int style;
	private Paint paint = new Paint();
	
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		// Attributes are read by their index in the styleable array, so these indices follow the
		// declared attribute order. The given defaults apply when an attribute is absent.
		circleColor = mTypeArray.getColor(0, Color.GRAY);
		circleProgressColor = mTypeArray.getColor(1, Color.YELLOW);
		textColor = mTypeArray.getColor(3, Color.GREEN);
		textSize = mTypeArray.getDimension(4, 15);
		roundWidth = mTypeArray.getDimension(2, 5);
		max = mTypeArray.getInteger(5, 100);
		showText = mTypeArray.getBoolean(6, true);
		style = mTypeArray.getInt(7, 0);
		mTypeArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int centre = getWidth()/2;
		// The radius is the half-width minus half the stroke, reduced to five sixths with integer
		// math. For example, width 120 and roundWidth 6 give 60-3=57, then 57/6=9, then 9*5=45.
		int radius = (int) (centre - roundWidth/2) / 6 * 5;
		
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		// FILL style makes the background a solid disc, not a ring.
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		int percent = (int) (((float) progress / (float) max) * 100);
		
		if (showText && percent != 0 && style == 0) {
		}

		paint.setStrokeWidth(roundWidth);
		paint.setColor(circleProgressColor);
		
		// The arc bounds match the disc, so progress is drawn over the disc's edge.
		RectF rectF = new RectF(centre - radius,centre - radius, centre + radius, centre + radius);
		
		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer math. For example, progress 250 of max 600 gives
			// 360*250/600=150 degrees, drawn clockwise from -90, which is the top.
			canvas.drawArc(rectF, -90, 360*progress/max, false, paint);
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Nothing is drawn at zero progress.
			if (progress != 0)
				canvas.drawArc(rectF, 0, 360*progress/max, true, paint);
			break;
		}
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Negative values throw. Values above max are clamped, so 700 with max 600 stores 600.
	 */
	public synchronized void setProgress(int progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
		
	}
	
	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	/**
	 * Only the exact string "vertical" selects the first color. Null, empty or any other string
	 * selects the second, and the change is redrawn at once.
	 */
	public synchronized void setCircleColor(String color) {
		if(!TextUtils.isEmpty(color) && color.equals("vertical")){
			circleColor = Color.parseColor("#66000000");
		}else{
			circleColor = Color.parseColor("#e6312b35");
		}
		postInvalidate();
	}
}
