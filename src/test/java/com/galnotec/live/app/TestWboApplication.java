package com.galnotec.live.app;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric runs it in tests (picked by its name): FileDownloader's service is hosted in
 * the app's process as on a device (Robolectric hands bindService a null binder). standin.Device runs
 * WboApplication itself and binds the manifest's services for real.
 */
public class TestWboApplication extends WboApplication {
    @Override
    public void onCreate() {
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type.getName()),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent(this, type)));
        super.onCreate();
    }
}
