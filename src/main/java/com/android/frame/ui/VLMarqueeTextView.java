/*
 * A TextView whose constructors pass straight to TextView's, so layout attributes and styles apply
 * unchanged; the only difference is isFocused.
 */
package com.android.frame.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终处于获得焦点状态的TextView，使跑马灯效果一直滚动
 */

public class VLMarqueeTextView extends TextView {

	public VLMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public VLMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VLMarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		// TextView runs a marquee only while the view counts as focused or selected, so answering
		// true keeps the text scrolling even when another view holds focus.
		return true;
	}
}
