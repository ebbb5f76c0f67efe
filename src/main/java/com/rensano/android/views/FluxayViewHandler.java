/*
 * Advances a FluxayView's progress bar by 10 ms on each message 1 and posts the next message until
 * the view's show time is reached. Elapsed time is kept in this handler, so the first message must
 * come from outside.
 */
package com.rensano.android.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fills a FluxayView's progress bar over its show time, a step every 10 ms (message 1).
 */
class FluxayViewHandler extends Handler {
    private static final int STEP_MS = 10;
    private final FluxayView view;
    private int elapsed;

    FluxayViewHandler(FluxayView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        view.progressBar.setMax(view.getShowTime());
        // Capped at the show time: with a 25 ms show time the steps go 10, 20, 25, and then no
        // further message is sent.
        elapsed = Math.min(elapsed + STEP_MS, view.getShowTime());
        view.progressBar.setProgress(elapsed);
        if (elapsed < view.getShowTime()) {
            sendEmptyMessageDelayed(1, STEP_MS);
        }
    }
}
