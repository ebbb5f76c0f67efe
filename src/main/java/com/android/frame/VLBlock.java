package com.android.frame;

/**
 * A piece of work handed to VLScheduler. process runs once, on the thread the scheduler type
 * names; cancelled is true when the block was cancelled before it ran.
 */
public abstract class VLBlock {

	private volatile boolean cancelled;

	protected abstract void process(boolean cancelled);

	public void cancel() {
		cancelled = true;
	}

	final void run() {
		process(cancelled);
	}
}
