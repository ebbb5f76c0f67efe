/*
 * Runs a bound service whose worker thread sleeps for a set interval and then calls a listener,
 * over and over. A client binds, gets the service through SimpleBinder, and calls startReporting.
 * stopReporting, also called from onDestroy, clears the shared running flag and interrupts the
 * thread so its loop ends.
 */
package com.galnotec.live.room.live.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ReportService extends Service{
	private SimpleBinder binder;
	private boolean running;
	private ReportThread reportThread;
	@Override
	public IBinder onBind (Intent intent) {
		return binder;
	}

	@Override
	public void onCreate () {
		super.onCreate();
		binder = new SimpleBinder();
	}

	/**
	 * The old thread is interrupted first, so it breaks out at its next sleep and a restart leaves
	 * only one loop ticking. interval is passed to Thread.sleep, so it is in milliseconds.
	 */
	public void startReporting (int interval, OnEventListener listener) {
		if (reportThread != null) {
			reportThread.interrupt();
		}
		running = true;
		reportThread = new ReportThread(interval, listener);
		reportThread.start();
	}

	public void stopReporting () {
		if (reportThread != null) {
			running = false;
			reportThread.interrupt();
			reportThread = null;
		}
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		stopReporting();
	}

	private class ReportThread extends Thread {
		private int interval;
		private OnEventListener listener;

		public ReportThread (int interval, OnEventListener listener) {
			this.interval = interval;
			this.listener = listener;
		}

		@Override
		public void run () {
			// The first tick comes only after one full interval. For example, interval 1000 calls
			// onTick at about 1 s, 2 s, 3 s and so on, until running is cleared or the thread is
			// interrupted.
			while (running) {
				try {
					Thread.sleep(interval);
					if (listener != null) {
						listener.onTick();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					// an interrupted thread has been replaced or stopped
					break;
				}
			}
		}
	}

	public interface OnEventListener {
		void onTick();
	}

	public class SimpleBinder extends Binder {
		public ReportService getService () {
			return ReportService.this;
		}
	}
}
