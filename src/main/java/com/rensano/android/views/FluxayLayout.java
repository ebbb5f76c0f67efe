/*
 * Holds at most three gift-animation views in a row; adding a fourth drops the oldest, and each
 * added view's own show time sets when a message carrying that view is posted to this layout's
 * handler.
 */
package com.rensano.android.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示最新赠送礼物动画
 * 
 */
public class FluxayLayout extends LinearLayout {

	List<FluxayView> views = new ArrayList<FluxayView>();
	private Handler handler = new FluxayLayoutHandler(this);

	public FluxayLayout(Context context) {
		this(context, null);
	}

	public FluxayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(20, 0, 116, 0);
	}

	@Override
	public void addView(View child) {
		FluxayView view = (FluxayView) child;
		if (getChildCount() >= 3) {
			removeViewAt(0);
			// Keeps this list in step with the children, both ordered oldest first.
			views.remove(0);
		}
		views.add(view);
		super.addView(child);
		handler.sendMessageDelayed(handler.obtainMessage(1, view), view.getShowTime());
	}
}
