/*
 * Sends usage statistics to Baidu's StatService, reporting custom events and per-activity page
 * times. During onCreate, enabled is set to true, then the subclass's onConfig runs and may turn
 * reporting off through setEnabled. Only if reporting is still on are the permissions asserted and
 * this model registered with the application's activity manager. After that, every resume and
 * pause of a VLActivity is forwarded as page timing, and each call is checked against enabled at
 * the moment it happens.
 */
package com.brarario.android.vl;

import com.android.frame.VLActivity;
import com.android.frame.VLActivityManager;
import com.android.frame.VLApplication;
import com.android.frame.VLModel;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;

import android.content.Context;

import com.baidu.mobstat.StatService;

public abstract class VLBaiduStatModel extends VLModel implements VLActivityManager.VLActivityListener {

    /**
     * The result of checking these permission names against the application is passed to
     * VLDebug.Assert in onCreate, and only when reporting stays enabled after onConfig.
     */
    private static final String[] requiredPermissions = {
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.INTERNET",
            "android.permission.WRITE_SETTINGS",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Starts true in onCreate so that subclasses opt out in onConfig rather than opt in; it gates
     * every StatService call in this class.
     */
    private boolean enabled;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 虚函数
    protected abstract void onConfig();

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 对外API
    public final void reportEvent(Context context, String categoryId, String fromThres) {
        if (enabled) {
            StatService.onEvent(context, categoryId, fromThres);
        }
    }

    /**
     * Same as the three-argument overload, but passes acc through unchanged as the extra int
     * argument of StatService.onEvent.
     */
    public final void reportEvent(Context context, String categoryId, String fromThres, int acc) {
        if (enabled) {
            StatService.onEvent(context, categoryId, fromThres, acc);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 继承和重载

    @Override
    protected void onCreate() {
        super.onCreate();
        enabled = true;
        // onConfig must run after enabled is set to true and before the check below, so that a
        // setEnabled(false) inside it skips both the assertion and the listener registration.
        onConfig();
        if (enabled) {
            VLDebug.Assert(VLUtils.androidCheckUsePermission(getConcretApplication(), requiredPermissions));
            // Registration happens only here, once, so if onConfig disabled reporting, a later
            // setEnabled(true) still brings no resume or pause callbacks.
            getConcretApplication().getActivityManager().addListener(this);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // class methods
    protected void setEnabled(boolean enabled) {
        // Called after onCreate, this turns event and page reporting on or off without adding or
        // removing the activity listener.
        this.enabled = enabled;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // activity事件
    @Override
    public void onApplicationCreated(VLApplication application) {
    }

    /**
     * The empty callbacks are still needed to implement VLActivityListener; only resume and pause
     * are reported.
     */
    @Override
    public void onAppBackground(VLApplication application) {

    }

    @Override
    public void onActivityCreated(VLActivity activity) {

    }

    @Override
    public void onActivityResumed(VLActivity activity) {
        if (enabled) {
            // 记录单个Activity的页面启动时间
            StatService.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(VLActivity activity) {
        if (enabled) {
            // 记录单个Activity的页面结束时间
            StatService.onPause(activity);
        }
    }

    public void onActivityDestroy(VLActivity activity) {

    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
}
