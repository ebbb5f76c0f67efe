/*
 * Starts a version check by handing an update callback to UpdateEngine.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.content.Context;

import com.rensano.android.engine.UpdateEngine;

public class AppVersionUpdateUtils {

    /**
     * <检查版本更新>
     */
    public static void checkVersion(Context context) {
        // context must be an Activity, since it is cast to one for the callback; any other Context
        // throws ClassCastException.
        VersionUpdateCallback callbackManager = new VersionUpdateCallback(
                (Activity) context, context);
        UpdateEngine updateEngine = new UpdateEngine(callbackManager);
        updateEngine.getUpdateFlag(context);
    }

}
