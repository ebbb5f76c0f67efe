package com.galnotec.live.charge.view;

import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.game.view.IDialogView;

public class FirstChargeRewardDialog extends WboDialogParent implements IDialogView{

    protected FirstChargeRewardDialog() {
        super(null);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isLandScape) {
        int maxWidth = VLDensityUtils.getScreenWidth();
        // The dialog width is 664/720 of the screen width. Multiplying before dividing keeps
        // integer precision: 1080 * 664 / 720 = 996.
        lp.width = maxWidth * 664/ 720;
        super.applyWindowStyle(lp, window, isLandScape);
    }
}
