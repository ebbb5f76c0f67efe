package com.rensano.android.engine;

/**
 * The gift list from the server, grouped by GiftEngine.ParseGift.
 */
class CommonGiftCallback extends EngineResultHandler {
    private final GiftEngine engine;

    CommonGiftCallback(GiftEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        engine.ParseGift(result);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
