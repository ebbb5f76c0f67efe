package com.rensano.android.dialog;

import android.content.DialogInterface;

/**
 * When the login dialog closes it lets go of its instance, so the next one is built for the
 * screen that asks for it.
 */
class LoginDismissListener implements DialogInterface.OnDismissListener {
    private final LoginDialog dialog;

    LoginDismissListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (LoginDialog.instance == dialog) {
            LoginDialog.instance = null;
        }
    }
}
