package com.rensano.android.engine;

/**
 * The gift stars of last week, read as GiftBZWeekHandler reads this week's.
 */
class GiftUpWeekHandler extends GiftBZWeekHandler {
    GiftUpWeekHandler(RankGiftEngine engine) {
        super(engine);
    }
}
