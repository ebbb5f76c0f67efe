package com.rensano.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * DataUpdateUtils' timer: each tick (message 1) tells the listener and, when looping, sets the
 * next tick.
 */
class UpdateHandler extends Handler {
    private final DataUpdateUtils utils;

    UpdateHandler(DataUpdateUtils utils) {
        super(Looper.getMainLooper());
        this.utils = utils;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        if (utils.listener != null) {
            utils.listener.onEvent();
        }
        if (utils.loop) {
            utils.start();
        }
    }
}
