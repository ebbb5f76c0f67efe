/*
 * Dialog contract: show, dismiss, query showing state and set an intro click handler.
 */
package com.galnotec.live.activities.moonfestival.view.result;

import android.view.View;

public interface IResultDialog {

	public void setIntroClickListener(View.OnClickListener listener);
	
	public void dismiss();
	
	public boolean isShowing();
	
	void show();
}
