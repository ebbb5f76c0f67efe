/*
 * A confirmation dialog built entirely in its constructor; pressing the positive button asks the
 * shared VLApplication instance to exit.
 */
package com.rensano.android.exit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.frame.VLApplication;

/**
 * Asks whether to leave the app; leaving ends every screen.
 */
public class ExitApplacationDialog extends AlertDialog {

    public ExitApplacationDialog(Context context) {
        super(context);
        setMessage("确定要退出吗？");
        setButton(BUTTON_POSITIVE, "退出", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VLApplication.getInstance().exit();
            }
        });
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button press, so cancelling needs no code.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
