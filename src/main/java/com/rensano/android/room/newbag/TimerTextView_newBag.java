/*
 * Counts down minutes and seconds inside a TextView by posting itself to the view's queue once a
 * second. setTimes loads the start values, and beginRun sets the flag and runs the first tick at
 * once. Each run then decrements, renders and reposts until stopRun clears the flag. Once the
 * count passes zero, a VLScheduler task swaps in the claim text.
 */
package com.rensano.android.room.newbag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.frame.VLScheduler;

// 计时器

public class TimerTextView_newBag extends TextView implements Runnable {
	
	private long minutes;
	private long seconds;
	private String timeText;
	
	
	private boolean running = false;
	
	public TimerTextView_newBag(Context context) {
		super(context);
	}
	
	public TimerTextView_newBag(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/**
	 * Decrements before rendering, so beginRun first shows one second less than set; seconds below
	 * ten get a leading zero, but minutes are never padded. Example: {1,0} drops seconds to -1 and
	 * wraps to 0:59.
	 */
	private void tick() {
		seconds--;
		if(seconds<10){
			timeText = "0" + seconds;
		}else{
			timeText = "" + seconds;
		}
		
		if(seconds<0){
			minutes--;
			seconds = 59;
			timeText = "" + seconds;
			if(minutes<0){
				minutes = 0;
				timeText = "00";
				stopRun();
				// 定时器用完
				VLScheduler.instance.schedule(0, 0, new TimerFinishTask(this));
			}
		}
	}
	
	/**
	 * 开始计时
	 */
	public void beginRun() {
		running = true;
		run();
	}
	
	/**
	 * 判断计时器是否正在运行
	 */
	public boolean isRun() {
		return this.running;
	}
	
	@Override
	public void run() {
		if(this.running) {
			tick();
			setText("剩余 "+minutes+":"+timeText);
			// This repost also happens on the tick that stopped the timer; that later run sees
			// running false and only removes callbacks.
			postDelayed(this, 1000);
		}
		else
			removeCallbacks(this);
	}
	
	
	/**
	 * t must hold at least two values, minutes at index 0 and seconds at index 1; call it before
	 * beginRun.
	 */
	public void setTimes(long t[]){
		minutes = t[0];
		seconds = t[1];
		timeText = "" + seconds;
	}
	
	
	public void stopRun() {
		removeCallbacks(this);
		this.running = false;
	}

	/** 倒计时用完：礼包可以领了 */
	static class TimerFinishTask extends com.android.frame.VLBlock {
		private final TimerTextView_newBag view;

		TimerFinishTask(TimerTextView_newBag view) {
			this.view = view;
		}

		@Override
		protected void process(boolean cancelled) {
			view.setText("领取礼包");
		}
	}
}
