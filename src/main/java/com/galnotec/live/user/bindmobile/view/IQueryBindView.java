/*
 * Lets the query presenter toggle loading and show either the bound number or the unbound state.
 */
package com.galnotec.live.user.bindmobile.view;

import com.galnotec.live.app.view.IWoboView;

public interface IQueryBindView extends IWoboView {
	
	public void setLoading(boolean isloading);
	
	public void showBoundMobile(String mobileNum);
	
	public void showUnbound();
}
