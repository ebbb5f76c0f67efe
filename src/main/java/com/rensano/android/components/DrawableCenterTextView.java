/*
 * Centers a left compound drawable together with its text inside the view by shifting the canvas
 * before the normal draw.
 */
package com.rensano.android.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *  Drawable放在Text之前，居中显示
 */
public class DrawableCenterTextView extends TextView{
	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context,
                                  AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context,
                                  AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			// Index 0 is the left drawable; top, right and bottom drawables play no part in the
			// shift.
			Drawable drawable = drawables[0];
			if (drawable != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				float bodyWidth = textWidth + drawable.getIntrinsicWidth() + drawablePadding;
				// For example 100px of text, a 24px icon and 8px of padding give a body of 132px,
				// so in a 200px view the canvas moves right by 34px.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
