/*
 * Static helpers for an inclusive range check and for number parsing that returns -1 instead of
 * throwing.
 */
package com.rensano.android.utils;

import android.text.TextUtils;

import com.android.frame.debug.VLDebug;

public class NumberFormatUtils {
    private static final String TAG = NumberFormatUtils.class.getSimpleName();
    
    public static boolean rangeInDefined(int current, int min, int max) {
        // True only when min <= current <= max. For 5 in [1, 10], both sides are 5. For 12, max
        // gives 12 and min gives 10. If min > max, the left side is at least min and the right
        // side at most max, so the result is always false.
        return Math.max(min, current) == Math.min(current, max);
    }
    
    public static Integer valueOf2Integer(String numberText){
        if(!TextUtils.isEmpty(numberText)){
            try {
                return Integer.valueOf(numberText);
            } catch (Exception e) {
                VLDebug.logE(TAG, "valueOf2Integer="+e.getMessage());
            }
        }
        // -1 covers null, empty and unparseable text, so it cannot be told apart from a parsed
        // "-1".
        return -1;
    }
    
    public static Long valueOf2Long(String numberText){
        if(!TextUtils.isEmpty(numberText)){
            try {
                return Long.valueOf(numberText);
            } catch (Exception e) {
                VLDebug.logE(TAG, "valueOf2Integer="+e.getMessage());
            }
        }
        // Same -1 rule as valueOf2Integer, returned as a Long.
        return -1L;
    }
}
