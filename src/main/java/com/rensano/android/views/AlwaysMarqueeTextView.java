package com.rensano.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终处于获得焦点状态的TextView，使跑马灯效果一直滚动
 */

public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * TextView scrolls its marquee only while focused, so always reporting focus keeps it
	 * scrolling.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
