package com.rensano.android.room.gift;

import android.view.View;

public interface GiftPage$ShowGiftPositionInterface {
	/**
	 * Called with the pager view each time setGiftShow rebuilds the grids.
	 */
	void showGiftPosition(View showView);
}
