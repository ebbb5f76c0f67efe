/*
 * Lets the change-number presenter read the typed code, show the countdown, prompts and loading,
 * and report an accepted code.
 */
package com.galnotec.live.user.bindmobile.view;

import com.galnotec.live.app.view.IWoboView;

public interface IModifyMobileView extends IWoboView {
	
	public String getCheckCode();
	
	public void showValidTime(Integer time);
	
	public void setLoading(boolean isLoading);
	
	public void showMessage(int resid);
	public void onVerifySuccess();
}
