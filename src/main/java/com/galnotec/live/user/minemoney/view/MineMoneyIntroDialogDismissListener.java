/*
 * Click listener that closes a MineMoneyIntroDialog, wrapping the click in NBS event-trace enter
 * and exit calls.
 */
package com.galnotec.live.user.minemoney.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineMoneyIntroDialogDismissListener implements View.OnClickListener {

    /**
     * Must be assigned before any click arrives, because onClick calls dismiss on it without a
     * check.
     */
    MineMoneyIntroDialog dialog;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
