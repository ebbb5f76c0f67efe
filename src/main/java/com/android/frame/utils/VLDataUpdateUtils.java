package com.android.frame.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onEvent on the main thread every interval milliseconds while resumed; without loop only
 * once per OnResume.
 */
public class VLDataUpdateUtils {

	public interface OnEvent {
		void onEvent();
	}

	private final OnEvent event;

	private final long interval;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private boolean loop;

	private boolean running;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			if (loop) {
				handler.postDelayed(this, interval);
			} else {
				running = false;
			}
			event.onEvent();
		}
	};

	public VLDataUpdateUtils(OnEvent event, long interval) {
		this.event = event;
		this.interval = interval;
	}

	public void setIsLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * Starts the ticks, the first one interval from now; does nothing while running.
	 */
	public void OnResume() {
		if (!running) {
			running = true;
			handler.postDelayed(tick, interval);
		}
	}

	public void onPause() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public void stop() {
		onPause();
	}
}
