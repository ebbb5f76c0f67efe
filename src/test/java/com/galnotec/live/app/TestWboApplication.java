package com.galnotec.live.app;

import android.content.ComponentName;
import android.content.Intent;

import com.galnotec.live.login.model.LoginModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric runs it in tests (picked by its name): FileDownloader's service is hosted in
 * the app's process as on a device (Robolectric hands bindService a null binder). standin.Device runs
 * WboApplication itself and binds the manifest's services for real.
 */
public class TestWboApplication extends WboApplication {
    /**
     * Set by the room game tests: frames come only as a test's idling moves the clock, as under the start. The
     * game's dolls pulse in a view animation that restarts itself when it ends (AnimatorsUitls.playPulseScale);
     * with frames that need no time, one idle would never end, also the one in the next test's setup while an
     * earlier test's room is still on the frame queue.
     */
    public static boolean framesFollowTheClock;

    @Override
    public void onCreate() {
        ShadowChoreographer.setPaused(framesFollowTheClock);
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type.getName()),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent(this, type)));
        super.onCreate();
        // A new process holds no login in memory; the singleton still holds the test before's, whose user the
        // app's start would refresh alongside this test's login, and the later answer would win.
        LoginModel.getInstance().logout();
    }
}
