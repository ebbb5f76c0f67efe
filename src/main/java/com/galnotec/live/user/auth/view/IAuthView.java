/*
 * Contract for the identity form view: visibility, filling it from an AuthInfoBean, reading the
 * name and card number, replacing the three photos and checking for input.
 */
package com.galnotec.live.user.auth.view;

import com.galnotec.live.user.auth.bean.AuthInfoBean;

import java.io.File;

public interface IAuthView {

	void setVisibility(int visble);

	void setData(AuthInfoBean authInfoBean);

	boolean hasInput();
	
	void setAddAuthImageEvent(AuthView.AddAuthImageEvent event);

	String getCarId();

	String getName();

	void setCardFontImage(File file);

	void setCardBackImage(File file);

	void setCardPresonal(File file);

	boolean getViewGone();

}
