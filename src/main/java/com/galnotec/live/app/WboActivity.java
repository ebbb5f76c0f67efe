/*
 * The base activity for the app. It adds toasts that respect the activity's life cycle, a
 * right-slide exit animation, a hidden debug-log switch on long press, and a runtime-permission
 * helper. requestAppPermissions stores a PermissionHandler, and onRequestPermissionsResult later
 * reports the outcome to that handler. Server errors go to ServerErrorUtils.
 */
package com.galnotec.live.app;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.frame.VLActivity;
import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.servererror.ServerErrorUtils;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.galnotec.live.update.PermissionUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

public class WboActivity extends VLActivity {
    public VLApplication getApp() {
        return getWboApplication();
    }

    public void handleServerError(int errorCode, String message) {
        ServerErrorUtils.showError(errorCode, message);
    }

    /**
     * Called back by the permission helper. shouldShowDeniedTip returning true stops the built-in
     * "denied" toast.
     */
    public abstract interface PermissionHandler {
        void onGranted();

        void onDenied();

        boolean shouldShowDeniedTip();
    }

    @Override
    public void showToast(String errMsg) {
        // Empty messages and activities that are already destroyed are skipped, so no toast shows
        // after the screen is gone.
        if (!TextUtils.isEmpty(errMsg) && getState() != VLActivityState.ActivityDestroyed) {
            WboToastUtils.show(errMsg);
        }
    }

    @Override
    protected void onPause() {
        // Cancels any toast still showing, so it does not stay on top of the next screen.
        WboToastUtils.cancel();
        super.onPause();
    }

    @Override
    public void showToastById(int resId) {
        String errMsg = VLResourceUtils.getString(resId);
        showToast(errMsg);
    }


    /**
     * This cast assumes the application is a WboApplication.
     */
    public WboApplication getWboApplication() {
        return (WboApplication) super.getApp();
    }

    @Override
    public void onLongPress(long time) {
        // Only a press longer than 5000 while the Settings screen is in front turns on verbose
        // debug logging and logs the full app info.
        if (time > 5000) {
            if (getWboApplication().getActivityTracker().getCurrentActivity() instanceof SettingActivity) {
                VLDebug.enable(this, VLDebug.VLLogLevel.Verbose, 86400000L, 259200000L);
                VLDebug.log("appConfig=" + WboAppInfo.getFullInfo());
            }
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect only when called right after finish, so the exit
        // slide has to come after super.finish.
        super.finish();
        applyExitAnimation();
    }

    protected void applyExitAnimation() {
        overridePendingTransition(0, R.anim.push_out_to_right);
    }

    public void requestAppPermissions(final String[] requestPermissions,
                                      final PermissionHandler handler) {
        // If nothing is still denied, the handler is called at once and never stored, and no
        // system dialog appears.
        String[] permissions = PermissionUtils.getDeniedPermissions(this, requestPermissions);
        if (permissions.length == 0) {
            handler.onGranted();
            return;
        }
        this.permissionHandler = handler;
        // Only the permissions still denied are requested. The result comes back through
        // onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    private PermissionHandler permissionHandler;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // The request code is not checked, so any permission result goes to the last stored
        // handler.
        if (permissionHandler != null) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                permissionHandler.onGranted();
            } else {
                // A partial denial calls onDenied when PermissionUtils.shouldShowRationale is
                // true. Otherwise the built-in toast shows, unless the handler's
                // shouldShowDeniedTip returns true.
                if (PermissionUtils.shouldShowRationale(this, permissions)) {
                    permissionHandler.onDenied();
                } else {
                    if (!permissionHandler.shouldShowDeniedTip()) {
                        Toast.makeText(
                                this,
                                "权限已被拒绝,请在设置-应用-权限中打开",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
