/*
 * Reports only failed Boolean requests to the presenter's view as result id 0 with error code and
 * message; success is ignored.
 */
package com.galnotec.live.room.manageruser.presenter;

import com.android.frame.VLAsyncHandler;

class ManagerDialogCallback extends VLAsyncHandler<Boolean> {
	ManagerDialogPresenter presenter;

	@Override
	protected void onResult(boolean finished) {
		if (!finished) {
			presenter.view.onResult(0, getErrorCode(), getErrorMessage());
		}
	}

	protected ManagerDialogCallback() {
		super(null, 0);
	}
}
