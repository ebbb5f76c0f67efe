/*
 * Static helpers for updating the app. init registers a receiver for DownloadManager's
 * download-complete broadcast, and installUpdateApk starts the download thread. Once a matching
 * download finishes, the receiver opens the system installer on the cached APK. The context passed
 * to init is kept in mContext and used later by the receiver to start the installer, so init must
 * run before a download completes.
 */
package com.rensano.android.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.rensano.android.app.PhoneApplication;

import java.io.File;

/**
 * <自动更新使用类
 *
 */
public class APKDownloadUtility {

    /**
     * Set by init; the receiver starts the installer from this context.
     */
    public static Context mContext = null;

    // 下载控件DownloadManager
    static DownloadManager downloadManager = null;

    private static DownloadCompletedReceiver completedReceiver;

    public static long checkDeleteTime = 0;

    /**
     * 是否正在下载
     */
    public static boolean APK_DOWNLOADING = false;

    /**
     * 初始化APK下载
     */
    public static void init(Context context) {
        mContext = context;
        completedReceiver = new DownloadCompletedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Calling init again registers another receiver object, and each registered receiver
        // reacts to the same broadcast.
        context.registerReceiver(completedReceiver, filter);
    }

    public static void installUpdateApk(String downloadUrl) {
        // Returns at once; the download work runs on a new InstallUpdateThread.
        InstallUpdateThread updateTask = new InstallUpdateThread(downloadUrl);
        updateTask.start();
    }

    public static void deleteCacheDownloadedApk() {
    }

    /**
     * 是否可用DownloadManager
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            // True on API 9 and above, where DownloadManager exists. The context argument is not
            // consulted.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 下载完成后安装APK
     */
    public static class DownloadCompletedReceiver extends BroadcastReceiver {

        private void handleDownloadComplete(Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                String strPackageName = intent.getPackage();
                Log.v("APKDownload", " packageName : " + strPackageName);
                // Only broadcasts aimed at this app's package are handled. Others, including one
                // with no package set, are ignored.
                if (strPackageName != null
                        && strPackageName.equals("com.rensano.android.activity")) {

                    // Defaults to -1 when the broadcast carries no download id.
                    long downId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    try {
                        // Opening the finished download checks that it resolves to a file. The
                        // descriptor is closed right away and never read.
                        ParcelFileDescriptor pfd = APKDownloadUtility.downloadManager.openDownloadedFile(downId);
                        if (pfd != null) {
                            pfd.close();
                            // Sets the cached APK to mode 644, readable by all, so the package
                            // installer can open a file in this app's cache.
                            String cmd = "chmod 644 "
                                    + PhoneApplication.CACHE_ROOT_DIR + "/xiu8.apk";
                            Runtime runtime = Runtime.getRuntime();
                            runtime.exec(cmd);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK is needed because the installer is started from a stored
                            // context that need not be an Activity.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The installer gets the fixed cached file xiu8.apk under
                            // CACHE_ROOT_DIR, not whatever file lies behind downId.
                            i.setDataAndType(Uri.fromFile(new File(PhoneApplication.CACHE_ROOT_DIR, "xiu8.apk")),
                                    "application/vnd.android.package-archive");
                            APKDownloadUtility.mContext.startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is printed and dropped, so a failed install attempt does not escape
            // onReceive.
            try {
                handleDownloadComplete(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
