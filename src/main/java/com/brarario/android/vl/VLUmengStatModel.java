package com.brarario.android.vl;

import android.content.Context;

import com.android.frame.VLModel;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for Umeng statistics: a subclass configures itself in onConfig (setEnabled), and events
 * are sent only while enabled.
 */
public abstract class VLUmengStatModel extends VLModel {

    private boolean enabled;

    protected abstract void onConfig();

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void reportEvent(Context context, String eventId) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        enabled = true;
        onConfig();
    }
}
