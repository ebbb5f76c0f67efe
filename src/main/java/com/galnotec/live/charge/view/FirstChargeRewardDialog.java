/*
 * Dialog whose window width is a fixed fraction of the screen width, with a nested listener that
 * dismisses the dialog.
 */
package com.galnotec.live.charge.view;

import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.game.view.IDialogView;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class FirstChargeRewardDialog extends WboDialogParent implements IDialogView{

    protected FirstChargeRewardDialog() {
        super(null);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isLandScape) {
        int maxWidth = VLDensityUtils.getScreenWidth();
        // Multiplies before dividing so that integer division does not truncate the ratio to zero.
        // For example, a 1080 px screen gives 1080*664/720 = 996.
        lp.width = maxWidth * 664/ 720;
        // The width is set before the parent's styling runs.
        super.applyWindowStyle(lp, window, isLandScape);
    }

    @NBSInstrumented
    static class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            this.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
        public DismissClickListener(FirstChargeRewardDialog dialog){
            super();
            this.dialog = dialog;
        }
        FirstChargeRewardDialog dialog;
    }
}
