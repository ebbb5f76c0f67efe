/*
 * Click handler that dismisses the dialog in its field, wrapped in the trace engine's enter and
 * exit hooks; the field must be set before any click arrives.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FirstInDialogClickListener implements View.OnClickListener {
    FirstInDialog dialog;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
