/*
 * A countdown label that rewrites "剩余 m:ss" once a second by posting itself to the view's message
 * queue. setTimes loads the start value, beginRun starts the chain and ticks once at once, and
 * stopRun removes the pending tick. Passing 0:00 stops the countdown and hides the view.
 */
package com.rensano.android.room.headlinearea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 描述:倒计时控件
 */
public class TimerTextView extends TextView implements Runnable {

	private long minutes ;

	private long seconds ;
	
	private String secondsText;
	
    private boolean running = false;
		
	public TimerTextView(Context context) {	
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	/**
	 * 使时间进行倒计时
	 */
	private void countDown() {
			   	
    	seconds--;
    	
    	// Pads a single digit, so 7 shows as "07".
    	if (seconds < 10) {
            secondsText = "0" + (seconds);
          } else {
            secondsText = "" + (seconds);
          }
    	
    	// Example: from {1, 0}, a tick gives seconds -1, which wraps to minutes 0, seconds 59 and
    	// shows "0:59".
    	if (seconds < 0) {
          minutes--;          
          seconds = 59;
          secondsText = "" + (seconds);
          if (minutes < 0) {
        	  minutes = 0; 
        	  secondsText = "00";
        	  stopRun();
        	  setVisibility(View.INVISIBLE);
          }
        }  	
	}
	public void beginRun() {
		running = true;
		run();
	}
	/**
	 * 返回倒计时是否进行中
	 */	
	public boolean isRun() {
		return running;
	}

	@Override
	public void run() {
		if (running) {
			countDown();
			setText("剩余 "+minutes + ":" + secondsText);
			// Each tick schedules the next; a later run with running false, or stopRun, removes
			// it.
			postDelayed(this, 1000);
		} else {
			removeCallbacks(this);
		}
	}
	
	/**
	 * 
	 * @Title: setTimes 
	 * @Description: 设置倒计时时长
	 * @param time 分钟与秒
	 */
	public void setTimes(long[] time) {
		minutes = time[0];
		seconds = time[1];
		secondsText = "" + (seconds);
	}
	
	/**
	 * 停止倒计时
	 */
	public void stopRun() {
		removeCallbacks(this);
		running = false;
	}

}
