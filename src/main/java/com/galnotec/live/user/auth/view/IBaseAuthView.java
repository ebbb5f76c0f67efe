/*
 * Screen-level identity verification contract extending IWoboView: progress display, reading and
 * showing AuthInfoBean data, submission, navigation, clearing input, and validity and success
 * checks.
 */
package com.galnotec.live.user.auth.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.auth.bean.AuthBean;
import com.galnotec.live.user.auth.bean.AuthInfoBean;

public interface IBaseAuthView extends IWoboView {

	void updateAuthInfo(AuthInfoBean info);

	void showProgress();

	void hideProgress();

	void onSubmit();

	AuthInfoBean getAuthInfo();

	void showAuthInfo(AuthInfoBean info);

	void onBack();

	AuthBean getAuthBean();

	void showNext();

	void clearInput();

	boolean isAuthSuccess();

	void commitAuth();

	boolean isValid();

}
