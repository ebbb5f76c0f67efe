/*
 * Two ActivityManager queries about this app: getAppState classifies its process by importance,
 * and isAppExist counts its activities across running tasks. Both match against Xiu8Application's
 * package name and log what they find.
 */
package com.rensano.android.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.android.frame.debug.VLDebug;
import com.rensano.android.app.Xiu8Application;

import java.util.List;

public class AppStateUtils {
    private static final String TAG = AppStateUtils.class.getSimpleName();

    /**
     * Returns 0 when the process named like the package is IMPORTANCE_BACKGROUND, 1 for any other
     * importance, and -1 when no such process is listed. Only the first matching process is looked
     * at.
     */
    public static int getAppState(Context context) {
        ActivityManager masInfo = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = masInfo.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appInfo : appProcesses) {
            if (Xiu8Application.instance().appPackageName().equals(appInfo.processName)) {
                if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND == appInfo.importance) {
                    VLDebug.logI(TAG, "应用存在，且在后台");
                    return 0;
                } else {
                    VLDebug.logI(TAG, "应用存在，且在前台");
                    return 1;
                }
            }
        }
        VLDebug.logI(TAG, "应用未开启");
        return -1;
    }

    /**
     * Scans at most 20 tasks and sums numActivities of those whose top activity's package contains
     * the app package. The result is true only above one, so a single activity open, such as only
     * this screen, counts as false.
     */
    public static boolean isAppExist(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int numActivities = 0;
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(20)) {
            if (taskInfo.topActivity.getPackageName().contains(Xiu8Application.instance().appPackageName())) {
                VLDebug.logI(TAG, "发现栈中有本应用activity");
                numActivities += taskInfo.numActivities;
            }
        }
        VLDebug.logI(TAG, "numActivities：：" + numActivities);
        return numActivities > 1;
    }

}
