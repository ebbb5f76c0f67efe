/*
 * Holds the stack of headline banners: each added HeadLineView is appended, and when the new view
 * reports isReplaceCur the oldest child and its tracked entry are removed, so the new banner takes
 * its place.
 */
package com.rensano.android.room.headlinearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HeadLineLayout 
 * @Description: 对头条LinearLayout的处理
 */
@SuppressLint("HandlerLeak")
public class HeadLineLayout extends LinearLayout {

	/* 集合变量 */
	private List<HeadLineView> headLineViews = new ArrayList<HeadLineView>();

	public HeadLineLayout(Context context) {
		this(context, null);
	}

	public HeadLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void addView(View child) {
		super.addView(child);
		HeadLineView view = (HeadLineView) child;

		/* 替换原有的显示的信息 */
		if (view.isReplaceCur()) {
			// Removal runs after the add, so index 0 is still the old banner and the new one stays
			// last.
			this.removeViewAt(0);
			headLineViews.remove(0);
		}

		headLineViews.add(view);
	}

}
