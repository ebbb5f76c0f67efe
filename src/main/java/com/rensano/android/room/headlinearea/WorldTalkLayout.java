/*
 * Shows broadcast views one at a time, each for about five seconds, using a Xiu8TimeDownUtils
 * timer driven by WorldTalkCountListener. addChild queues a view and shows it at once if no timer
 * is active; otherwise it waits in children. A non-null timer marks a view as on show. When the
 * queue runs dry, the layout clears itself, goes GONE and calls the WhenGone listener.
 */
package com.rensano.android.room.headlinearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rensano.android.utils.Xiu8TimeDownUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WorldTalkLayout
 * @Description: 对广播LinearLayout的处理
 */
@SuppressLint("HandlerLeak")
public class WorldTalkLayout extends LinearLayout {
	/**
	 * Views waiting to be shown; index 0 is the next one.
	 */
	List<WorldTalkView> children = new ArrayList<WorldTalkView>();
	int childCount = 0;
	
	Xiu8TimeDownUtils timer;
	
	WhenGone goneListener;

	public WorldTalkLayout(Context context) {
		this(context, null);
	}

	public WorldTalkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void showNextChild() {
		// Only starts a view when none is on show, so calls during a display just leave the view
		// queued.
		if (timer == null) {
			if (children.size() > 0) {
				addView(children.get(0));
				children.remove(0);					
			}
			timer = new Xiu8TimeDownUtils(System.currentTimeMillis(), 5 * 1000);
			timer.setCountInterface(new WorldTalkCountListener(this));
			timer.start();
		}
	}

	/**
	 * 添加消息
	 * 
	 * @param view
	 */
	public void addChild(WorldTalkView view) {
		setVisibility(View.VISIBLE);
		children.add(view);
		showNextChild();
	}

	@Override
	public void addView(View child) {
		// Keeps at most one child, replacing the one on show.
		if(getChildCount()>0){
			this.removeViewAt(0);	
		}
		
		super.addView(child);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling on detach stops further ticks, and setting timer to null lets a later
		// addChild start afresh.
		if (timer != null) {
			timer.onCancel();
			timer = null;
		}
	}
	
	public void setWhenGoneListener(WhenGone listener){
		this.goneListener = listener;
	}

	/**
	 * @Description: 广播区域消失时的回调
	 */
	public interface WhenGone {

	    public void onGone();
	}

	/**
	 * 每 5 秒一跳：CountDownTimer 在 start 时先跳一次，那次不算；之后到时就换下一条，
	 * 队列空了就收起广播区域并通知 goneListener。
	 */
	static class WorldTalkCountListener implements Xiu8TimeDownUtils.OnTimeCountInterface {
		private final WorldTalkLayout layout;
		private boolean started;

		WorldTalkCountListener(WorldTalkLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onTimeValue(long millisUntilFinished) {
			if (!started) {
				started = true;
				return;
			}
			// The timer is cancelled and cleared first, because showNextChild only starts a new
			// view and timer when timer is null.
			layout.timer.onCancel();
			layout.timer = null;
			if (layout.children.size() > 0) {
				layout.showNextChild();
			} else {
				// Queue empty: the area is cleared and collapsed, and the listener is told.
				layout.removeAllViews();
				layout.setVisibility(View.GONE);
				if (layout.goneListener != null)
					layout.goneListener.onGone();
			}
		}
	}
}
