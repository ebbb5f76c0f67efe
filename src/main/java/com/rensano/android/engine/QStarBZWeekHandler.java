/*
 * Passes this week's star-grabber answer text to RankQStarEngine for parsing, and network failures
 * to the engine's callback.
 */
package com.rensano.android.engine;

/**
 * The star grabbers of this week, read by RankQStarEngine.
 */
class QStarBZWeekHandler extends EngineResultHandler {
    private final RankQStarEngine engine;

    QStarBZWeekHandler(RankQStarEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) throws Exception {
        // Any exception thrown here is caught in handleMessage and reported as JSON_PARSE_ERROE.
        engine.paseQStarJson(result);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
