package com.rensano.android.dialog;

import android.app.Dialog;
import android.content.Context;

import com.rensano.android.charge.ChargeActivity;

/**
 * The charge dialog's buttons: charging opens the charge screen, either button closes the dialog.
 */
class ChargeClickListener implements Xiu8Dialog.OnConfirmClickListener {
    private final Context context;

    ChargeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void confirm(Dialog dialog, int id) {
        dialog.dismiss();
        ChargeActivity.startSelf(context);
    }

    @Override
    public void cancel(Dialog dialog, int id) {
        dialog.dismiss();
    }
}
