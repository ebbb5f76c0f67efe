/*
 * Holds the stack of runway entries: each added RunWayView is appended, and when it reports
 * isReplaceCur the oldest child and its tracked entry are removed, so the newest entry takes its
 * place.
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
 * @ClassName: RunWayLayout 
 * @Description: 对跑道LinearLayout进行处理
 */
@SuppressLint("HandlerLeak")
public class RunWayLayout extends LinearLayout {

	/* 集合变量 */
	private List<RunWayView> runWayViews = new ArrayList<RunWayView>();

	public RunWayLayout(Context context) {
		this(context, null);
	}

	public RunWayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void addView(View child) {
		super.addView(child);
		RunWayView view = (RunWayView) child;

		/* 替换原有的显示的信息 */
		if (view.isReplaceCur()) {
			// Runs after super.addView, so index 0 is still the old entry.
			this.removeViewAt(0);
			runWayViews.remove(0);
		}

		runWayViews.add(view);
	}
}
