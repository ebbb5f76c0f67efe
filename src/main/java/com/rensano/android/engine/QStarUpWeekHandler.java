package com.rensano.android.engine;

/**
 * The star grabbers of last week, read by RankQStarEngine.
 */
class QStarUpWeekHandler extends EngineResultHandler {
    private final RankQStarEngine engine;

    QStarUpWeekHandler(RankQStarEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) throws Exception {
        engine.paseQStarJson(result);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
