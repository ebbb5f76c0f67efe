/*
 * Shows the splash layout and, each time the screen resumes, schedules a SplashDelayTask on
 * VLScheduler to run after 2000 ms. JPush is told about every pause and resume. isFirstRun keeps a
 * one-time flag in the "LeadGuide" preferences.
 */
package com.galnotec.live.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.android.frame.VLScheduler;
import com.galnotec.live.app.WboActivity;
import com.rensano.android.activity.R;

public class SplashActivity extends WboActivity {
    /**
     * Returns true only on the first call, then clears the flag.
     */
    final boolean isFirstRun() {
        // MODE_MULTI_PROCESS asks for the file to be reloaded, so a value written by another
        // process of the app is seen here.
        SharedPreferences settings = getSharedPreferences("LeadGuide", Context.MODE_MULTI_PROCESS);
        boolean isFirstRun = settings.getBoolean("isGoLeadGuide", true);
        if (isFirstRun) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isGoLeadGuide", false);
            // commit writes synchronously, so the false value is stored before true is returned.
            editor.commit();
        }

        return isFirstRun;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(this);

        // This runs on every resume, so coming back to the splash schedules another delayed task.
        VLScheduler.instance.schedule(2000, 0, new SplashDelayTask(this));
    }
}
