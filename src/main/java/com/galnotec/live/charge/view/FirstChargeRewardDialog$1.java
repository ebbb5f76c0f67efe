package com.galnotec.live.charge.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that dismisses the dialog it was built with. The trace enter and exit calls
 * surround the handler body.
 */
@NBSInstrumented
class FirstChargeRewardDialog$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
    public FirstChargeRewardDialog$1(FirstChargeRewardDialog dialog){
        super();
        this.dialog = dialog;
    }
    FirstChargeRewardDialog dialog;
}
