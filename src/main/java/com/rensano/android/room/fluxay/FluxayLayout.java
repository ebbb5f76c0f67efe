/*
 * Stacks up to two FluxayView banners at full width and removes each one after that view's own
 * show time. Removal is done by a Handler message that carries the view. setFluxayData must
 * therefore run before addView, so that the show time read here comes from the data.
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
public class FluxayLayout extends LinearLayout {

	List<FluxayView> views = new ArrayList<FluxayView>();
	private LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private Handler dismissHandler = new FluxayLayoutHandler(this);

	public FluxayLayout(Context context) {
		this(context, null);
	}

	public FluxayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(20, 0, 0, 0);
	}

	@Override
	public void addView(View child) {
		FluxayView view = (FluxayView)child;
		if(getChildCount() >= 2)
		{
			removeViewAt(0);
			views.remove(0);
		}
		views.add(view);
		// This calls the two-argument addView, which is not overridden, so it does not recurse.
		addView(child, itemParams);
		dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(1, view), view.getShowTime());
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Drops pending removals so that none fire after the layout leaves the window.
		dismissHandler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	/** 消息 1：到了展示时长，把 obj 里的流光条从布局里拿掉 */
	static class FluxayLayoutHandler extends Handler {
		private final FluxayLayout layout;

		FluxayLayoutHandler(FluxayLayout layout) {
			this.layout = layout;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && layout.views.remove(msg.obj))
				layout.removeView((View) msg.obj);
		}
	}
}
