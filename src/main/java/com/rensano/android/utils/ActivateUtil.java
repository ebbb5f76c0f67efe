/*
 * Keeps a day counter in shared preferences, under "activate_date" for both arguments: getDays
 * reads it with 0 as default, addDays adds one, clearDays resets it to 0.
 */
package com.rensano.android.utils;

import android.content.Context;

public class ActivateUtil {
    public static final int ACTIVATE_DAYS = 3;

    public static int getDays(Context context) {
        return SharePreferenceUtils.getInt(context, "activate_date", "activate_date", 0);
    }

    public static void addDays(Context context) {
        saveDate(context, getDays(context) + 1);
    }

    public static void saveDate(Context context, int days) {
        SharePreferenceUtils.saveInt(context, "activate_date", "activate_date", days);
    }

    public static void clearDays(Context context) {
        saveDate(context, 0);
    }

}
