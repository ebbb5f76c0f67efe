/*
 * View contract for the countdown tip dialog, implemented by NationalDialog; the single
 * OnViewActionListener receives the dialog's one click action.
 */
package com.galnotec.live.activities.luckybag.view.TipDialog;

public interface INationalTipView {

    void setOnViewActionListener(OnViewActionListener l);
    void dismissDialog();
    void show();
    boolean isShowing();
    void setDismissible(boolean dismissible);
    void setCountdownText(String timeText);

    public interface OnViewActionListener{
        void onAction();
    }
}
