/*
 * Callbacks a finish-live view receives: a success result and the finish message.
 */
package com.galnotec.live.room.live.finishlive.view;

import com.galnotec.live.app.view.IWoboView;

public interface IFinishContent extends IWoboView {
	void onSuccess();

	void onFinishMessage();
}
