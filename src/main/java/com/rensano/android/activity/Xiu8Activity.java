/*
 * Base activity that clears the window background, hides the navigation bar on devices reporting
 * "MX2", and registers for two message ids. On message 983127 it pauses or resumes the shared
 * Xiu8VitamioModel player. doLogRelease turns on verbose logging only when effectiveSecond is
 * above 20000 while SettingActivity is the current activity, and then logs the application's
 * appInfo string.
 */
package com.rensano.android.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.frame.VLActivity;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLNumberUtils;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8VitamioModel;
import com.rensano.android.setting.SettingActivity;

public class Xiu8Activity extends VLActivity {
    @Override
    public void doLogRelease(long effectiveSecond) {
        if (effectiveSecond > 20000 && getConcretApplication().getActivityManager().getCurrentActivity() instanceof SettingActivity) {
            // 24 * 3600 * 1000 is 86,400,000 ms (one day) and 3 * 24 * 3600 * 1000 is 259,200,000
            // ms (three days), the same values Xiu8Application.onConfigLogger passes.
            VLDebug.configDebug(this, VLDebug.VLLogLevel.Verbose, 24 * 3600 * 1000, 3 * 24 * 3600 * 1000);
            VLDebug.logI("appConfig=" + ((Xiu8Application) Xiu8Application.instance()).appInfo());
        }
    }

    @SuppressLint("NewApi")
    public void hideSmartBar() {
        if (android.os.Build.DEVICE.equalsIgnoreCase("MX2")) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null window background avoids painting a full-screen layer underneath content that
        // covers it anyway.
        getWindow().setBackgroundDrawable(null);
        hideSmartBar();

        registerMessageIds(983088);
        registerMessageIds(983127);
    }

    @Override
    public void onMessage(int messageId, Object messageObject) {
        switch (messageId) {
            case 983127:
                Xiu8VitamioModel model = this.getModel(Xiu8VitamioModel.class);
                // A payload that parses to 0 resumes the player, and any other value pauses it. In
                // both cases nothing happens unless isPlaying is true. The payload must not be
                // null, because toString is called on it.
                if (VLNumberUtils.valueOf2Integer(messageObject.toString()) == 0) {
                    if (model.isPlaying()) {
                        model.resume();
                    }
                } else {
                    if (model.isPlaying()) {
                        model.pause();
                    }
                }
        }
    }
}
