package com.rensano.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The exit dialog's "leave" button: the dialog closes and so does the screen.
 */
class LeaveClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;

    LeaveClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
