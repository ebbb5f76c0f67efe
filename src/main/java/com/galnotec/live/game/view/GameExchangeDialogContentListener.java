/*
 * Re-runs the dialog's amount capping on each text change; dialog must be set first.
 */
package com.galnotec.live.game.view;

import com.android.frame.utils.VLTextUtils;

class GameExchangeDialogContentListener implements VLTextUtils.ContentListener {
	GameExchangeDialog dialog;

	@Override
	public void changeedContent(String content) {
		dialog.dismiss2();
	}
}
