/*
 * A TextView that always reports itself focused, so a marquee ellipsize keeps scrolling even while
 * another view holds focus; TextView runs its marquee only for focused or selected views.
 */
package com.rensano.android.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯textview 
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	
	@Override
	public boolean isFocused() {
		return true;
	}
}
