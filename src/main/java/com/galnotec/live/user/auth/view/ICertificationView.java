/*
 * Certification-view contract with the same members as IAuthSuccessView: visibility, image and
 * text.
 */
package com.galnotec.live.user.auth.view;

public interface ICertificationView {

	void setVisibility(int visble);

	void setImageView(int d);

	void setTextView(int s);
}
