/*
 * Builds a page indicator of round dot buttons for a stated button bar, one dot per page.
 */
package com.galnotec.live.room.mud.view;

import com.android.frame.ui.VLStatedButtonBar;
import com.tencent.open.utils.Global;
import com.galnotec.live.view.WboStateButtonRoundDelegate;
import com.rensano.android.activity.R;

/**
 * Mud指示器组件delegate
 */
public class MudIndicatorDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
	/**
	 * Number of dots to add; fixed at construction.
	 */
	private int count = 0;

	public MudIndicatorDelegate(int count) {
		this.count = count;
	}

	@Override
	public void onBind(VLStatedButtonBar buttonBar) {
		// Each dot uses the normal and focus dot drawables. Selection is driven by the bar's
		// setChecked, since this delegate ignores check changes.
		for (int i = 0; i < this.count; i++) {
			VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(Global.getContext());
			button.setStatedButtonDelegate(new WboStateButtonRoundDelegate(Global.getContext(), R.drawable.giftpage_dot_normal, R.drawable.giftpage_dot_focus));
			buttonBar.addButton(button);
		}
	}

	@Override
	public void onCheckedChanged(VLStatedButtonBar buttonBar, int index) {

	}
}
