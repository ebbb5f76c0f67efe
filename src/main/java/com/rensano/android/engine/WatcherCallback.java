package com.rensano.android.engine;

/**
 * The end of IWatcherEngine's request, which only records that the user watched a room: its
 * answer carries nothing to hand on.
 */
class WatcherCallback extends EngineResultHandler {

    WatcherCallback(IWatcherEngine engine) {
    }

    @Override
    protected void onResult(String result) {
    }

    @Override
    protected void onError(int code) {
    }
}
