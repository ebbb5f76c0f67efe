package com.android.frame;

import android.os.Message;

/**
 * Counts down on every tick and calls {@link #onTrigger(Message)} once every
 * {@code ticksForOnce} ticks.
 */
public abstract class ILooperListener {
    /**
     * The first countdown and every later one start from ticksForOnce.
     */
    public ILooperListener(int ticksForOnce) {
        remaining = ticksForOnce;
        interval = ticksForOnce;
    }

    public void tick(Message msg) {
        // With ticksForOnce 3 this fires on ticks 3, 6 and 9; a value of 1 or less fires on every
        // tick.
        if (--remaining <= 0) {
            remaining = interval;
            onTrigger(msg);
        }
    }

    public abstract void onTrigger(Message msg);

    int remaining;
    int interval;
}
