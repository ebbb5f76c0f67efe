/*
 * Checks, requests and reports the permission to draw overlay windows, branching on the device API
 * level. Callers check first, call requestOverlayPermission from an Activity, then pass the
 * request code from onActivityResult to handleOverlayPermissionResult, which reports the outcome
 * through RequestWindowResult.
 */
package com.rensano.ksylib.floating;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatingWindowUtil {
    /**
     * Request code that ties the settings-screen launch to its result;
     * handleOverlayPermissionResult ignores every other code.
     */
    public static final int APP_OVERLAY = 20201;

    public static boolean checkOverlayPermission(Context context) {
        // Starts true so devices below API 19, which match neither branch, report the permission
        // as granted.
        boolean granted = true;
        if (supportsOverlayPermission()) {
            granted = canDrawOverlays(context);
        } else if (supportsLegacyOverlay()) {
            granted = legacyOverlayAllowed(context);
        }
        return granted;
    }

    public static void requestOverlayPermission(Activity activity) {
        // Below API 23 nothing is launched, so no activity result arrives and no callback fires.
        if (supportsOverlayPermission()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, APP_OVERLAY);
        }
    }

    public static void handleOverlayPermissionResult(Context context, int requestCode, RequestWindowResult dialog) {
        if (requestCode == APP_OVERLAY && supportsOverlayPermission()) {
            // The permission is read again here instead of being taken from the result, so the
            // outcome reflects the current setting.
            if (canDrawOverlays(context)) {
                dialog.onGranted();
            } else {
                dialog.onDenied();
            }
        }
    }

    public static boolean supportsOverlayPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean supportsLegacyOverlay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    // No runtime check below API 23; treated as granted.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean legacyOverlayAllowed(Context context) {
        return true;
    }

    public interface RequestWindowResult {
        void onGranted();

        void onDenied();
    }

}
