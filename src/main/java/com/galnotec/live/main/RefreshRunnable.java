/*
 * Loop on its own thread that counts down in 60-second steps and sends message 1 when the count
 * hits zero, then restarts the count by network type.
 */
package com.galnotec.live.main;

import android.os.Handler;

import com.android.frame.VLConnectivityManager;

public class RefreshRunnable implements Runnable {

	private Handler handler;
	private boolean running = true;
	public int remainingSeconds;
	public int refreshInterval = 60 * 1000;

	public RefreshRunnable(Handler handler) {
		this.handler = handler;
		updateInterval();
	}

	@Override
	public void run() {
		while (running) {
			try {

				Thread.sleep(refreshInterval);

				// With type 2 the count is 300, so after five one-minute sleeps it reaches 0 and
				// one message goes out; a negative count just reloads the count.
				remainingSeconds -= 60;
				if (remainingSeconds == 0) {
					handler.sendEmptyMessage(1);
					updateInterval();
				} else if (remainingSeconds < 0) {
					updateInterval();
				}
			} catch (InterruptedException e) {
				// An interrupt is logged and ends the loop.
				e.printStackTrace();
				running = false;
			}
		}

	}

	public void updateInterval() {
		// Only types 3 and 2 set the count; any other type leaves remainingSeconds as it was.
		if (VLConnectivityManager.getInstance().getNetworkType() == 3) {
			// 1 min
			remainingSeconds = 60;
		} else if (VLConnectivityManager.getInstance().getNetworkType() == 2) {
			// 5 min
			remainingSeconds = 60 * 5;
		}
	}

}
