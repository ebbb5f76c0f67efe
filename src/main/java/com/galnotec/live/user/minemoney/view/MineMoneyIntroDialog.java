/*
 * Sizes the money intro dialog as a fixed-width window whose height follows its content, with a
 * transparent background, before the parent class applies its own styling.
 */
package com.galnotec.live.user.minemoney.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;

public class MineMoneyIntroDialog extends WboDialogParent {

    protected MineMoneyIntroDialog(){
        super(null);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wl, Window window, boolean isPortrait) {
        // 300 dp is converted to pixels for the current screen density, so the physical width
        // stays about the same across devices.
        wl.width = VLDensityUtils.dip2px(300);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The parent runs last, after the width, height and background have already been set on wl
        // and window.
        super.applyWindowStyle(wl,window,isPortrait);
    }
}
