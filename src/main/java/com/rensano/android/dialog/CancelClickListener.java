/*
 * Closes its dialog and does nothing else, so it serves any cancel-style button. Subclasses such
 * as StayWatchListener reuse it.
 */
package com.rensano.android.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A button that only closes its dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
