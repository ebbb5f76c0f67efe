/*
 * Logs a warning under the pull-to-refresh tag naming a deprecated attribute and its replacement.
 */
package com.rensano.android.pullrefreshview;

import android.util.Log;

public class Utils {

    public static void warnDeprecation(String depreacted, String replacement) {
        Log.w("PullToRefresh", "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
    }

}
