/*
 * An X5 pre-init callback that ignores both of its notifications.
 */
package com.galnotec.live.app;

import com.tencent.smtt.sdk.QbSdk;

class AdvanceLoadX5Callback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean b) {

    }

    @Override
    public void onCoreInitFinished() {

    }
}
