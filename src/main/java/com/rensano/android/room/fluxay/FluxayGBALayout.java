package com.rensano.android.room.fluxay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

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
		// Every child must be a FluxayGBAView, or this cast throws.
		FluxayGBAView view = (FluxayGBAView) child;
		// At most two children are kept. The oldest is removed from both the layout and views, so
		// the two stay index-aligned.
		if(getChildCount() >= 2){
			removeViewAt(0);
			views.remove(0);
		}
		views.add(view);
		super.addView(child);
		// Each view schedules its own dismissal 2000 ms after it is added.
		postDelayed(new FluxayGBADismissTask(this,child), 2000);
	}
}
