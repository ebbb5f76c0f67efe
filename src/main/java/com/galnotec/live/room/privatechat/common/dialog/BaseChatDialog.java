/*
 * Shapes private-chat dialogs as a panel pinned to the bottom of the screen, as wide as the screen
 * and 300dp tall, with no dimming behind it.
 */
package com.galnotec.live.room.privatechat.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;

public abstract class BaseChatDialog extends WboDialogParent {

	public BaseChatDialog(Context context) {
		super(context);
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean modify) {
		lp.width = VLDensityUtils.getScreenWidth();
		lp.height = VLDensityUtils.dip2px(300);
		lp.dimAmount = 0;
		lp.gravity = Gravity.BOTTOM;
		// The parent's hook runs with modify forced to true, whatever the caller passed, after the
		// four fields above are set.
		super.applyWindowStyle(lp, window, true);
	}
}
