package com.brarario.android.vl;

import com.android.frame.VLScheduler;

/**
 * Receives data that a model fetched: notifySuccess hands it to onSuccess on the thread that
 * schedulerType names (see VLScheduler; 0 is the main thread).
 */
public abstract class VLDataCallback<T> {
    private final Object holder;
    private final int schedulerType;

    public VLDataCallback(Object holder, int schedulerType) {
        this.holder = holder;
        this.schedulerType = schedulerType;
    }

    protected abstract void onSuccess(T data);

    public Object getHolder() {
        return holder;
    }

    public void notifySuccess(final T data) {
        VLScheduler.instance.schedule(0, schedulerType, new VLRunnable() {
            @Override
            public void onRun() {
                onSuccess(data);
            }
        });
    }
}
