package com.rensano.android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.rensano.android.app.PhoneApplication;

import java.io.File;

/**
 * Hands the new version's download to the system's DownloadManager, into the app's folder as
 * xiu8.apk; APKDownloadUtility's receiver installs it when it is done.
 */
class InstallUpdateThread extends Thread {
    private final String downloadUrl;

    InstallUpdateThread(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        Context context = APKDownloadUtility.mContext;
        APKDownloadUtility.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationUri(Uri.fromFile(new File(PhoneApplication.CACHE_ROOT_DIR, "xiu8.apk")));
        APKDownloadUtility.APK_DOWNLOADING = true;
        APKDownloadUtility.downloadManager.enqueue(request);
    }
}
