/*
 * Adapts a String request handler to a wrapped handler, passing success on without a value and
 * failure on with its result code, message and error code.
 */
package com.galnotec.live.room.manageruser.model;

import com.android.frame.VLAsyncHandler;

class ManagerModelCallback extends VLAsyncHandler<String> {
	VLAsyncHandler handler;

	@Override
	protected void onResult(boolean finished) {
		if (finished) {
			handler.notifySuccess();
		} else
			handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
	}

	protected ManagerModelCallback() {
		super(null, 0);
	}

}
