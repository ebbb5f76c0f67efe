/*
 * Lets the bind presenter read the typed number and code, and show the countdown, the result,
 * prompts and loading.
 */
package com.galnotec.live.user.bindmobile.view;

import com.galnotec.live.app.view.IWoboView;

public interface IBindMobileView extends IWoboView {
	
	public void showValidTime(Integer time);
	
	public void showBoundMobile(String mobile);
	
	public void showMessage(int resid);
	
	public void showLoading();
	
	public String getMobile();
	
	public String getCheckCode();
}
