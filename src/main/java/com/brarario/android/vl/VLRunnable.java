package com.brarario.android.vl;

import com.android.frame.VLBlock;

/**
 * A block for VLScheduler whose work is onRun; it does not run once cancelled.
 */
public abstract class VLRunnable extends VLBlock {

    public abstract void onRun();

    @Override
    protected void process(boolean cancelled) {
        if (!cancelled) {
            onRun();
        }
    }
}
