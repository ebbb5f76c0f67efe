/*
 * Publish/subscribe by int message id: a SparseArray maps each id to the list of handlers
 * registered for it. dispatch returns at once and schedules a block on VLScheduler. The block
 * copies the id's list under the manager's lock, then calls each handler outside the lock, logging
 * any exception, and finally completes the optional callback. VLAsynHandlers counts finished
 * VLResHandlers and fires one callback when all of them are in.
 */
package com.android.frame;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class VLMessageManager {

	public interface VLMessageHandler {

		void onMessage(int what, Object object);
	}

	private SparseArray<List<VLMessageHandler>> handlers;

	public VLMessageManager() {
		handlers = new SparseArray<List<VLMessageHandler>>();
	}

	/**
	 * Registering a handler twice for an id makes it receive that message twice; empty messages
	 * does nothing.
	 */
	public synchronized void register(VLMessageHandler handler, int... messages) {
		for (int message : messages) {
			List<VLMessageHandler> list = handlers.get(message);
			if (list == null) {
				list = new ArrayList<VLMessageHandler>();
				handlers.put(message, list);
			}
			list.add(handler);
		}
	}

	/**
	 * List.remove drops one occurrence per id, and emptied lists stay in the array.
	 */
	public synchronized void unregister(VLMessageHandler handler) {
		for (int i = 0; i < handlers.size(); i++) {
			handlers.valueAt(i).remove(handler);
		}
	}

	public void registerMessageHandler(VLMessageHandler handler, int... messages) {
		register(handler, messages);
	}

	public void unregisterMessageHandler(VLMessageHandler handler) {
		unregister(handler);
	}

	public void broadcastMessage(int message, Object object, VLResHandler callback) {
		dispatch(message, object, callback);
	}

	public void dispatch(final int message, final Object object, final VLResHandler callback) {
		VLScheduler.instance.schedule(0, 1, new VLBlock() {

			@Override
			protected void process(boolean cancelled) {
				List<VLMessageHandler> list;
				// The copy means registering or unregistering during delivery does not change this
				// round.
				List<VLMessageHandler> handlerList = new ArrayList<VLMessageHandler>();
				synchronized (VLMessageManager.this) {
					list = handlers.get(message);
					if (list != null) {
						handlerList.addAll(list);
					}
				}
				if (list != null) {
					for (VLMessageHandler handler : handlerList) {
						try {
							handler.onMessage(message, object);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// The callback completes even when no handler is registered or a handler threw.
				if (callback != null) {
					callback.complete();
				}
			}
		});

	}

	public static class VLAsynHandlers {
		
		public VLAsynHandlers(){
			done = false;
			count= 0;
			results = new ArrayList<VLResHandler>();
			callback = null;
		}
		
		/**
		 * done, count and results are package-private and changed under the instance's monitor by
		 * CountingHandler.
		 */
		boolean done;
		
		int count;
		
		List<VLResHandler> results;
				
		VLResHandler callback;
		
	    /**
	     * Hands the results list to the callback as its data, then completes it.
	     */
	    final void fireIfDone() {
	        if (callback != null) {
	        	callback.setData(results);
	        	callback.complete();
	        }
	    }

		/**
		 * Every result, success or failure, adds one to count. Example: with three results and
		 * done set, the third onResult makes count 3 and fires the callback. asyn must be set
		 * before any result arrives.
		 */
		static class CountingHandler extends VLResHandler {
			VLMessageManager.VLAsynHandlers asyn;
			@Override
			protected void onResult(boolean success) {
				synchronized (asyn) {
					asyn.count++;
					if (asyn.done && (asyn.count == asyn.results.size())) {
						asyn.fireIfDone();
					}
				}
			}

		}
	}
}
