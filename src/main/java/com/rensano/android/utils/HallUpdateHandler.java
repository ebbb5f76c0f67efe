package com.rensano.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * HallUpdateUtils' timer: each tick (message 1) tells the listener and sets the next tick.
 */
class HallUpdateHandler extends Handler {
    private final HallUpdateUtils utils;

    HallUpdateHandler(HallUpdateUtils utils) {
        super(Looper.getMainLooper());
        this.utils = utils;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            utils.listener.onEvent();
            utils.start();
        }
    }
}
