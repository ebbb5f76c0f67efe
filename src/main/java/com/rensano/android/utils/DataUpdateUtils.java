/*
 * Schedules message 1 on an UpdateHandler holding this object, by default every 5 minutes. start
 * sends it after a delay unless paused, onPause and stop remove pending ones and block start,
 * OnResume clears the pause and sends at once; listener and loop are package-visible for the
 * handler.
 */
package com.rensano.android.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("HandlerLeak")
public class DataUpdateUtils {
	/**
	 * 1000 * 60 * 5 = 300000 ms.
	 */
	private int loopInterval = 1000 * 60 * 5;
	private boolean paused = false;

	private Handler handler = new UpdateHandler(this);

	boolean loop = false;
	OnEvent listener;

	public DataUpdateUtils(OnEvent listener) {
		this(listener, 1000 * 60 * 5);
	}

	public DataUpdateUtils(OnEvent listener, boolean loop) {
		this(listener, 1000 * 60 * 5);
		this.loop = loop;
	}

	public DataUpdateUtils(OnEvent aListener, int loopInterval) {
		this.listener = aListener;
		this.loopInterval = loopInterval;
	}

	public DataUpdateUtils(OnEvent aListener, int loopInterval, boolean loop) {
		this.listener = aListener;
		this.loopInterval = loopInterval;
		this.loop = loop;
	}

	public void OnResume() {
		paused = false;
		// Sent without delay, so resuming triggers an update at once.
		handler.sendEmptyMessage(1);
	}

	public void onPause() {
		paused = true;
		handler.removeMessages(1);
	}

	public void setIsLoop(boolean loop) {
		this.loop = loop;
	}

	public void start() {
		start(loopInterval);
	}

	public void start(int delay) {
		if (!paused) {
			// Pending messages are removed first so repeated calls leave only one scheduled.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, delay);
		}
	}

	/**
	 * Same as onPause: start does nothing until OnResume is called.
	 */
	public void stop() {
		onPause();
	}

	public interface OnEvent {
	    void onEvent();
	}
}
