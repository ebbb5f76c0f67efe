package com.rensano.android.user.coolnum;

/**
 * Callback by which the adapter asks its owner to reload the list.
 */
public interface MyCoolNumAdapter$RefreshDateListener {
	void refresh();
}
