/*
 * Turns a periodic timer into ticks for registered listeners: start() creates a single-thread
 * scheduler whose task posts an empty message to the handler, and the handler dispatches that
 * message to keyed listeners or, when none are registered, to the default listener. With fixedRate
 * the task repeats every period after initialDelay; otherwise it runs once after initialDelay.
 * stop() shuts the scheduler down and clears running, and start() calls it first, so only one
 * scheduler exists at a time.
 */
package com.android.frame;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LooperManager
{
	public LooperManager(long initialDelay, long period, TimeUnit unit,
						 boolean fixedRate, ILooperListener listener) {
		this.initialDelay = initialDelay;
		this.period = period;
		this.unit = unit;
		this.fixedRate = fixedRate;
		this.defaultListener = listener;
	}

	/**
	 * Putting one listener under several stamps makes the handler call its tick once per stamp for
	 * each message, so a listener built with 4 ticks and added under stamps 1 and 2 fires every 2
	 * messages.
	 */
	public void addListener(ILooperListener listener, int... stamps) {
		synchronized (listeners) {
			if (listeners != null) {
				for (int stamp: stamps) {
					listeners.put(stamp, listener);
				}
			}
		}
	}

	public void removeListener(int stamp) {
		synchronized (listeners) {
			listeners.remove(stamp);
		}
	}

	public void setDefaultListener(ILooperListener listener) {
		defaultListener = listener;
	}

	public LooperManager(long initialDelay, long period, TimeUnit unit, boolean fixedRate)
	{
		this(initialDelay,period, unit, fixedRate, null);
	}
	
	public void start()
	{
		// Repeated start() calls are ignored until stop() resets running.
		if(running)return;
		if(fixedRate)
		{
			stop();
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new Runnable(){
				@Override
				public void run() {
					// The timer thread only posts a message, so listener code runs on the thread
					// whose looper the handler was bound to when this object was built.
					handler.obtainMessage().sendToTarget();
				}
				}, initialDelay, period, unit);
			running = true;
			Log.d(TAG, getClass().getSimpleName() + "--->goOnLooper()");
		}
		else if(!fixedRate)
		{
			stop();
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.schedule(new Runnable(){
				@Override
				public void run() {
					handler.obtainMessage().sendToTarget();
				}
				}, initialDelay, unit);
			running = true;
			Log.d(TAG, getClass().getSimpleName() + "--->goOnLooper()");
		}
		else
			running = false;
	}
	
	public void stop()
	{
		if(scheduler != null)
		{
			scheduler.shutdownNow();
			scheduler = null;
			Log.d(TAG, getClass().getSimpleName() + "--->goOnPushLooper()");
		} 
		running = false;
	}

	public void clearDefaultListener() {
		if (null != defaultListener)
			defaultListener = null;
	}
	
    private static final String TAG = LooperManager.class.getSimpleName();
	private long initialDelay, period;
	private boolean fixedRate;
	private TimeUnit unit;
	private volatile boolean running;
	private ScheduledExecutorService scheduler;
	/**
	 * Guarded by its own monitor in the add, remove and dispatch paths.
	 */
	private SparseArray<ILooperListener> listeners = new SparseArray<ILooperListener>();

	private ILooperListener defaultListener;

    /**
     * The Handler is bound to the looper of the thread that constructs the LooperManager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int size;
            int[] keys;
            // Keys are copied under the lock, and each listener is looked up again under the lock,
            // so a stamp removed during dispatch is skipped.
            synchronized (listeners) {
                size = listeners.size();
                keys = new int[size];
                for (int i = 0; i < size; i++) {
                    keys[i] = listeners.keyAt(i);
                }
            }

            if (0 == size) {
                // The default listener gets onTrigger on every message, with no countdown.
                if (null != defaultListener)
                    defaultListener.onTrigger(msg);
            } else {
                for (int key : keys) {
                    synchronized (listeners) {
						ILooperListener value = listeners.get(key);
						if (value != null) {
							value.tick(msg);
						}
                    }
                }
            }
        }
    };

}
