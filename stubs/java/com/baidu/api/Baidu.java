// Stand-in for Baidu's sign-in SDK (a sign-in service, not rebuilt here): a sign-in always
// reports cancelled, and no token is ever held.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Baidu {

    /** Told how a sign-in ended. */
    public interface BaiduDialogListener {
        void onCancel();
    }

    public Baidu(String apiKey, Context context) {
    }

    public void authorize(Activity activity, boolean forceLogin, boolean confirmLogin, final BaiduDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void clearAccessToken() {
    }
}
