/*
 * One-shot result callback: complete or fail finishes it once, records success, code and message,
 * then runs onResult on the given Android Handler or else through VLScheduler. A static pending
 * set holds handlers built with a tracked object until they finish. trace records where the
 * handler was created.
 */
package com.android.frame;

import android.os.Handler;

import java.util.HashSet;

public abstract class VLResHandler {

	/**
	 * Shared by all instances; its monitor also guards each handler's finished flag.
	 */
	private static HashSet<VLResHandler> pending = new HashSet<VLResHandler>();

	private boolean success;

	private int resultCode;

	private String message;

	private Object data;

	private int schedulerType;

	private Handler handler;

	public String trace;

	private boolean finished;

	private Object tracked;

	/**
	 * No tracked object, so such handlers never enter pending; no Android Handler and scheduler
	 * type 0.
	 */
	public VLResHandler() {
		init(0, null, null);
	}

	private void init(int schedulerType, Handler handler, Object obj) {
		this.success = false;
		this.resultCode = 0;
		this.message = null;
		this.data = null;

		this.schedulerType = schedulerType;
		this.handler = handler;

		// Index 0 is getStackTrace, 1 init and 2 the constructor, so 3 is the frame that called
		// the constructor. For a subclass, that frame is the subclass's own constructor.
		StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
		this.trace = stackTraceElement.getClassName() + "::" + stackTraceElement.getMethodName() + "("
				+ stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber();

		this.finished = false;
		this.tracked = obj;
		if (tracked != null) {
			synchronized (pending) {
				pending.add(this);
			}
		}
	}

	public void setData(Object data) {
		this.data = data;
	}
	
	protected abstract void onResult(boolean success);

	public void complete() {

		finish(true, 0, null, null);
	}

	public void fail(int resultCode, String message) {
		finish(false, resultCode, message, null);
	}

	private void finish(final boolean success, final int resultCode, final String message, final VLResHandler next) {

		synchronized (pending) {
			// A second finish is ignored, so complete after fail has no effect.
			if (finished) {
				return;
			}

			finished = true;
			if (tracked != null) {
				pending.remove(this);
			}
		}

		this.success = success;
		this.resultCode = resultCode;
		this.message = message;

		// next, when given, is completed after onResult on the same thread.
		if (handler != null) {
			handler.post(new Runnable() {
				public void run() {
					onResult(success);

					if (next != null) {
						next.complete();
					}
				}
			});
		} else {
			VLScheduler.instance.schedule(0, schedulerType, new VLBlock() {

				@Override
				protected void process(boolean cancelled) {
					onResult(success);

					if (next != null) {
						next.complete();
					}
				}

			});
		}
	}
}
