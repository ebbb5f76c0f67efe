package com.rensano.android.dialog;

import android.app.Dialog;

/**
 * The exit dialog's "stay" button: the dialog closes and the user keeps watching.
 */
class StayWatchListener extends CancelClickListener {

    StayWatchListener(Dialog dialog) {
        super(dialog);
    }
}
