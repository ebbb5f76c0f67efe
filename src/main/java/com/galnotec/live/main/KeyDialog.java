/*
 * Dialog built with no parent argument whose window style always forces the outCancel flag to
 * true, ignoring the value the caller passes.
 */
package com.galnotec.live.main;

import android.view.Window;
import android.view.WindowManager;

import com.galnotec.live.dialog.WboDialogParent;

public class KeyDialog extends WboDialogParent {

	protected KeyDialog() {
		super(null);
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams mParams,
			Window mWindow, boolean outCancel) {
		super.applyWindowStyle(mParams, mWindow, true);
	}

}
