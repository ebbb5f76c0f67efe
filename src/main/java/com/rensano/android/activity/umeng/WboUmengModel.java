/*
 * Starts Umeng analytics as a singleton model and mirrors the activity lifecycle into it. onInit
 * configures MobclickAgent with the app key and channel and sets the message secret. It then
 * registers with the activity manager, so pause, resume and background callbacks report sessions.
 * Each of those callbacks is gated by enabled.
 */
package com.rensano.android.activity.umeng;

import com.android.frame.VLActivity;
import com.android.frame.VLActivityManager;
import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;
import com.umeng.analytics.MobclickAgent;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboModel;
import com.rensano.android.activity.R;

public class WboUmengModel extends WboModel implements VLActivityManager.VLActivityListener {
    private static final String[] requiredPermissions = {
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.READ_PHONE_STATE",
        "android.permission.INTERNET",
    };

    /**
     * Gates every MobclickAgent call; it becomes true only in onInit, which also registers the
     * listener.
     */
    private boolean enabled;

    private WboUmengModel() {
        super();
    }

    public static WboUmengModel getInstance() {
        return WboUmengModelHolder.instance;
    }

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call, creating
     * the sole instance through the private constructor.
     */
    private static class WboUmengModelHolder {
        public static final WboUmengModel instance = new WboUmengModel();
    }

    @Override
    public void onInit() {
        super.onInit();
        
        enabled=true;
        if(enabled) {
            VLDebug.assertTrue(VLUtils.androidCheckUsePermission(getApp(), requiredPermissions));
            VLApplication app = getApp();
            MobclickAgent.setDebugMode(app.isDebugMode());
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(app,
                        VLResourceUtils.getString(R.string.UMENG_APPKEY),
                        WboAppInfo.getChannel(),
                        MobclickAgent.EScenarioType.E_UM_NORMAL, true));
            MobclickAgent.setSecret(app, VLResourceUtils.getString(R.string.UMENG_MESSAGE_SECRET));

            // Registration comes last, so lifecycle callbacks reach MobclickAgent only after it
            // has started.
            getApp().getActivityManager().addListener(this);
        }

    }

    @Override
    public void onApplicationCreated(VLApplication app) {
    }

    @Override
    public void onAppBackground(VLApplication app) {
        // onKillProcess is called on every move to the background, not only when the process
        // exits.
        if(enabled) {
            MobclickAgent.onKillProcess(app);
        }
    }

    @Override
    public void onActivityCreated(VLActivity activity) {
    }

    @Override
    public void onActivityPaused(VLActivity activity) {
        if(enabled) {
            MobclickAgent.onPause(activity);
        }
    }

    @Override
    public void onActivityResumed(VLActivity activity) {
        if(enabled) {
            MobclickAgent.onResume(activity);
        }
    }
}
