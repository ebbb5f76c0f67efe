/*
 * Keeps a paused flag and drives a HallUpdateHandler built with this instance. OnResume clears the
 * flag and sends message 1 at once, and onPause sets the flag. Unless paused, start adds an entry
 * to messages and sends message 1 after 300000 ms.
 */
package com.rensano.android.utils;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HallUpdateUtils {
	HallUpdateUtils.OnEvent listener;

	public HallUpdateUtils(HallUpdateUtils.OnEvent listener) {
		super();
		this.listener = listener;
	}

	public interface OnEvent {
		public void onEvent();
	}

	List<String> messages = new ArrayList<String>();

	private boolean paused = false;

	public void OnResume() {
		paused = false;
		handler.sendEmptyMessage(1);

	}

	public void onPause() {
		paused = true;
	}

	public void start() {
		if (!paused) {

			messages.add("msg");
			handler.sendEmptyMessageDelayed(1, 5 * 60 * 1000);
		}
	}

	private Handler handler = new HallUpdateHandler(this);
}
