/*
 * Handles the two buttons of the install-WeChat dialog. Both buttons close the dialog, and confirm
 * also opens WeChat's web page with an ACTION_VIEW intent, which the system hands to an app that
 * can show it.
 */
package com.rensano.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The install-WeChat dialog: installing opens WeChat's download page, either button closes it.
 */
class WeChatInstallListener implements Xiu8Dialog.OnConfirmClickListener {
    private final Context context;

    WeChatInstallListener(Context context) {
        this.context = context;
    }

    @Override
    public void confirm(Dialog dialog, int id) {
        // The dialog is closed before the new screen starts, so it is not left behind under the
        // page.
        dialog.dismiss();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }

    @Override
    public void cancel(Dialog dialog, int id) {
        dialog.dismiss();
    }
}
