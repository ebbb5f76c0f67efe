package com.rensano.android.engine;

/**
 * The gift stars of last week, read by RankGiftEngine.
 */
class GiftUpWeekHandler extends EngineResultHandler {
    private final RankGiftEngine engine;

    GiftUpWeekHandler(RankGiftEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) throws Exception {
        engine.paseGiftJson(result);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
