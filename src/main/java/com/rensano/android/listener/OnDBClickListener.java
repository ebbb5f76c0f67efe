/*
 * Click listener that calls onDBClick only when 500 ms have passed since the previous click.
 */
package com.rensano.android.listener;

import android.view.View;

public abstract  class OnDBClickListener implements View.OnClickListener {
	
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		if (System.currentTimeMillis() - lastClickTime < 500) {
			lastClickTime = System.currentTimeMillis();
			return;
		}
		lastClickTime = System.currentTimeMillis();
		onDBClick(v);
	}
	
	public abstract void onDBClick(View v);

}
