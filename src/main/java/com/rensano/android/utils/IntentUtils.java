/*
 * Builds explicit intents from a class name, resolved in the application's package unless a
 * package is given.
 */
package com.rensano.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.frame.VLApplication;

public class IntentUtils {
    /**
     * The component uses this app's package, so className must name a component of it.
     */
    public static void startActivity(Context context, String className) {
        Intent intent = new Intent();
        intent.setComponent(IntentUtils.getComponentName(className));
        context.startActivity(intent);
    }

    public static ComponentName getComponentName(String className) {
        return new ComponentName(VLApplication.instance().appPackageName(), className);
    }

    public static ComponentName getComponentName(String packageName, String className) {
        return new ComponentName(packageName, className);
    }
}
