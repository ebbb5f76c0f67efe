/*
 * Shows up to two FluxayGBAView banners stacked in a LinearLayout and removes each one two seconds
 * after it is added. The views list mirrors the children in order. Removals go through dismiss,
 * which keeps the list and the layout in step.
 */
package com.rensano.android.room.fluxay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class FluxayGBALayout extends LinearLayout {

	List<FluxayGBAView> views = new ArrayList<FluxayGBAView>();
	Handler handler = new FluxayGBAHandler(this);
	public FluxayGBALayout(Context context) {
		this(context, null);
	}
	
	public FluxayGBALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAnimationCacheEnabled(false);
	}
	
	
	/**
	 * 最大的view数目为2
	 * 超过2 则view按顺序消失
	 */
	@Override
	public void addView(View child) {
		// A child that is not a FluxayGBAView throws ClassCastException here.
		FluxayGBAView view = (FluxayGBAView) child;
		// Adding a third banner drops the oldest from both the layout and the list, at index 0.
		if(getChildCount() >= 2){
			removeViewAt(0);
			views.remove(0);
		}
		views.add(view);
		super.addView(child);
		postDelayed(new FluxayGBADismissTask(this,child), 2000);
	}

	/** 把一条流光从布局和 views 里同时拿掉（已被挤掉的不再动） */
	void dismiss(View child) {
		// A banner already pushed out by a newer one is no longer in views, so its late timer does
		// nothing.
		if (views.remove(child))
			removeView(child);
	}

	/** 2 秒到了，拿掉这条流光 */
	static class FluxayGBADismissTask implements Runnable {
		private final FluxayGBALayout layout;
		private final View child;

		FluxayGBADismissTask(FluxayGBALayout layout, View child) {
			this.layout = layout;
			this.child = child;
		}

		@Override
		public void run() {
			layout.dismiss(child);
		}
	}

	/** 消息 1：拿掉 obj 里的流光 */
	static class FluxayGBAHandler extends Handler {
		private final FluxayGBALayout layout;

		FluxayGBAHandler(FluxayGBALayout layout) {
			this.layout = layout;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				layout.dismiss((View) msg.obj);
		}
	}
}
