package com.rensano.android.utils.crash;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user that the app failed: a toast, on a thread of its own, since the crashed thread
 * cannot show one.
 */
class CrashThread extends Thread {
    private final CrashHandler handler;

    CrashThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
