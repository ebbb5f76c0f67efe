/*
 * Dialog button listener that passes a click to onDBClick only after a 500 ms gap; a click inside
 * the gap is dropped and starts the gap again.
 */
package com.rensano.android.listener;

import android.content.DialogInterface;

public abstract  class OnDailogDBClickListener implements DialogInterface.OnClickListener {
	
	private long lastClickTime = 0;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (System.currentTimeMillis() - lastClickTime < 500) {
			lastClickTime = System.currentTimeMillis();
			return;
		}
		lastClickTime = System.currentTimeMillis();
		onDBClick(dialog,which);
	}
	
	public abstract void onDBClick(DialogInterface dialog, int which);

}
