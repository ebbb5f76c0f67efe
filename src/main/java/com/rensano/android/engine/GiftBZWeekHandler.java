package com.rensano.android.engine;

/**
 * The gift stars of this week, read by RankGiftEngine.
 */
class GiftBZWeekHandler extends EngineResultHandler {
    private final RankGiftEngine engine;

    GiftBZWeekHandler(RankGiftEngine engine) {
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
