/*
 * Success-view contract: visibility plus image and text given as resource ids.
 */
package com.galnotec.live.user.auth.view;

public interface IAuthSuccessView {

	void setVisibility(int visble);

	void setImageView(int d);

	void setTextView(int s);
}
