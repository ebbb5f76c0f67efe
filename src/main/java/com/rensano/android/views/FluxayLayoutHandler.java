package com.rensano.android.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes a FluxayView out of its FluxayLayout when its show time is over (message 1).
 */
class FluxayLayoutHandler extends Handler {
    private final FluxayLayout layout;

    FluxayLayoutHandler(FluxayLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && layout.views.remove(msg.obj)) {
            layout.removeView((FluxayView) msg.obj);
        }
    }
}
