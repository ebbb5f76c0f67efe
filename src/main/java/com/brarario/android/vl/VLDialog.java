package com.brarario.android.vl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs the framework shows for its callers.
 */
public class VLDialog {

    /** Shows a spinning progress dialog with the title (may be null) and message. */
    public static Dialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
        return ProgressDialog.show(context, title, message, true, cancelable);
    }
}
