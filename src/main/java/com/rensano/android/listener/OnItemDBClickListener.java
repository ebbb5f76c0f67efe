/*
 * Item-click listener that calls onItemDBClick only when 500 ms have passed since the last click;
 * a dropped click still updates the time, so rapid repeated taps keep being ignored.
 */
package com.rensano.android.listener;

import android.view.View;
import android.widget.AdapterView;

public abstract  class OnItemDBClickListener implements AdapterView.OnItemClickListener {
	
	private long lastClickTime = 0;

	
	public abstract void onItemDBClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (System.currentTimeMillis() - lastClickTime < 500) {
			lastClickTime = System.currentTimeMillis();
			return;
		}
		lastClickTime = System.currentTimeMillis();
		onItemDBClick(parent,view,position,id);
	}

}
