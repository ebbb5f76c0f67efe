/*
 * Abstracts the home sign-in popup so callers can set the streak, button state and action callback
 * without the concrete dialog.
 */
package com.galnotec.live.sign.view.dialog;

public interface IHomeSignInfoDialog {

    void setSignDays(int days);

	void show();

	boolean isShowing();

	void dismiss();

    interface OnActionListener {
        void onAction();
    }

    void setOnActionListener(OnActionListener listener);

    void updateSignButton(int signStatus);
}
