/*
 * Receives an update-check result and offers a newer version through VLAppUpdateModel on the
 * activity fixed at construction. The other three callbacks do nothing.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.content.Context;

import com.brarario.android.vl.VLAppUpdateModel;
import com.brarario.android.vl.VLAppUpdateModel.VLAppUpdateRes;
import com.rensano.android.net.interfaces.CallBack4Object;

/**
 * The end of AppVersionUpdateUtils' check: a newer version is offered on the screen.
 */
class VersionUpdateCallback implements CallBack4Object {
    private final Activity activity;

    /**
     * The context argument is not kept; only the activity is used.
     */
    VersionUpdateCallback(Activity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        VLAppUpdateRes res = (VLAppUpdateRes) object;
        // The stored activity is only checked for finishing, not for null, so a null activity
        // throws here when an update is reported.
        if (res.hasUpdate && !activity.isFinishing()) {
            VLAppUpdateModel.offer(activity, res);
        }
    }

    @Override
    public void handleErrorMsg(String code, String message) {
    }

    @Override
    public void error(int code) {
    }
}
