/*
 * Base view contract for screens: error display with request id and code, toasts, a numeric state
 * and dialog dismissal.
 */
package com.galnotec.live.app.view;

public interface IWoboView extends IBaseView {

	void showErrorMessage(int requestId, int error, String errorMessage);

	void showToast(String message);

	void showState(int state);

	void dismissDialog();

}
