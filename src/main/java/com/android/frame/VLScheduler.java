package com.android.frame;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs blocks after a delay in milliseconds. Type 0 runs on the main thread, type 1 on one serial
 * background thread (in order), any other type on a background pool.
 */
public class VLScheduler {

	public static final VLScheduler instance = new VLScheduler();

	private final ScheduledExecutorService serial = Executors.newSingleThreadScheduledExecutor(daemonThreads("VLScheduler-serial"));

	private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, daemonThreads("VLScheduler-pool"));

	private VLScheduler() {
	}

	public void schedule(long delay, VLBlock block) {
		schedule(delay, 0, block);
	}

	public void schedule(long delay, int type, final VLBlock block) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					block.run();
				} catch (RuntimeException e) {
					// Background threads would drop the exception silently; the main thread rethrows it.
					if (Looper.myLooper() == Looper.getMainLooper()) {
						throw e;
					}
					e.printStackTrace();
				}
			}
		};
		if (type == 0) {
			new Handler(Looper.getMainLooper()).postDelayed(task, delay);
		} else {
			(type == 1 ? serial : pool).schedule(task, delay, TimeUnit.MILLISECONDS);
		}
	}

	public void schedule(long delay, int type, final Runnable runnable) {
		schedule(delay, type, new VLBlock() {
			@Override
			protected void process(boolean cancelled) {
				if (!cancelled) {
					runnable.run();
				}
			}
		});
	}

	public void run(long delay, VLBlock block) {
		schedule(delay, block);
	}

	public void handleSyncTask(long delay, int type, VLBlock block) {
		schedule(delay, type, block);
	}

	private static ThreadFactory daemonThreads(final String name) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, name);
				thread.setDaemon(true);
				return thread;
			}
		};
	}
}
