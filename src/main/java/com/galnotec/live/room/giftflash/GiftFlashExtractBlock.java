/*
 * Scheduler task that unpacks the bundled library and shape zips, skipping each one whose ready
 * flag is set.
 */
package com.galnotec.live.room.giftflash;

import com.android.frame.VLBlock;

final class GiftFlashExtractBlock extends VLBlock {
    boolean libReady;
    boolean shapeReady;
    @Override
    protected void process(boolean get) {
        if (!libReady) {
            GiftFlashConstants.extractXiubaLib();
        }
        if (!shapeReady) {
            GiftFlashConstants.extractShapeGift();
        }
    }
}
