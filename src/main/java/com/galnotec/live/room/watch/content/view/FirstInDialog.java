/*
 * A dialog that sizes its window to 80% of the screen width and cannot be dismissed by tapping
 * outside, with the base class applying the rest of the window style.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;

public class FirstInDialog extends WboDialogParent {
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean showAbove) {
        layoutParams.width = (int) (VLDensityUtils.getScreenWidth() * 0.8);
        setCanceledOnTouchOutside(false);
        super.applyWindowStyle(layoutParams, window, showAbove);
    }

    protected FirstInDialog() {
        super(null);
    }
}
