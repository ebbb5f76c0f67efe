package com.rensano.android.engine;

/**
 * The hosts' ranking of the week, read as HostDayHandler reads the day's.
 */
class HostWeekHandler extends HostDayHandler {
    HostWeekHandler(RankHostEngine engine) {
        super(engine);
    }
}
