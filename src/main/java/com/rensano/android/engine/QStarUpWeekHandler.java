package com.rensano.android.engine;

/**
 * The star grabbers of last week, read as QStarBZWeekHandler reads this week's.
 */
class QStarUpWeekHandler extends QStarBZWeekHandler {
    QStarUpWeekHandler(RankQStarEngine engine) {
        super(engine);
    }
}
