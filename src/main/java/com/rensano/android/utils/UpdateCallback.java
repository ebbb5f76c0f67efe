/*
 * Receives an update-check result and, when it reports a newer version, offers it through
 * VLAppUpdateModel on whichever activity the framework's activity manager names as current. The
 * start, error and error-message callbacks do nothing.
 */
package com.rensano.android.utils;

import android.app.Activity;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLAppUpdateModel;
import com.brarario.android.vl.VLAppUpdateModel.VLAppUpdateRes;
import com.rensano.android.net.interfaces.CallBack4Object;

/**
 * The end of FastRegistUtils' check: a newer version is offered on the screen in front.
 */
class UpdateCallback implements CallBack4Object {

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        // The cast assumes the caller passes a VLAppUpdateRes; any other object throws
        // ClassCastException here.
        VLAppUpdateRes res = (VLAppUpdateRes) object;
        // The activity is looked up when the result arrives rather than held; a null or finishing
        // one means the offer is dropped.
        Activity activity = VLApplication.getInstance().getActivityManager().getCurrentActivity();
        if (res.hasUpdate && activity != null && !activity.isFinishing()) {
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
