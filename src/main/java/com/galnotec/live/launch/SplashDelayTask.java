package com.galnotec.live.launch;

import android.content.Intent;

import com.android.frame.VLBlock;
import com.galnotec.live.main.HomeActivity;

import java.lang.ref.WeakReference;

/**
 * Runs when the splash has been shown long enough: opens the home screen (handing on the extras
 * the splash was started with) and closes the splash.
 */
class SplashDelayTask extends VLBlock {
    private final WeakReference<SplashActivity> activityRef;

    SplashDelayTask(SplashActivity activity) {
        activityRef = new WeakReference<SplashActivity>(activity);
    }

    @Override
    protected void process(boolean canceled) {
        SplashActivity activity = activityRef.get();
        if (canceled || activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
