/*
 * Reads the context's display metrics on every call, with nothing cached.
 */
package com.rensano.android.utils;

import android.content.Context;

import com.android.frame.utils.VLNumberUtils;

/**
 * Screen sizes for a context.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dip at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** min < value < max. */
    public static boolean rangeInDefined(int value, int min, int max) {
        return VLNumberUtils.rangeInDefined(value, min, max);
    }
}
