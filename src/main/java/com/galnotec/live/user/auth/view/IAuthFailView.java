/*
 * Failure-view contract: visibility, a click listener and the error message text.
 */
package com.galnotec.live.user.auth.view;

import android.view.View;

public interface IAuthFailView {

	void setVisibility(int visble);

	void setOnClickListener(View.OnClickListener l);

	void setErrorMsg(String desc);
}
