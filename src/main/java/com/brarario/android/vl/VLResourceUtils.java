/*
 * Static shortcuts that read colors, dimensions, drawables, integers and strings from the
 * application instance's resources, so callers need no Context. getDrawable alone catches
 * failures: it logs the requested id and returns a fixed fallback drawable instead.
 */
package com.brarario.android.vl;

import android.graphics.drawable.Drawable;

import com.rensano.android.app.Xiu8Application;

public class VLResourceUtils {
    public static int getColor(int id) {
        return Xiu8Application.instance().getResources().getColor(id);
    }

    public static int getDimen(int id) {
        // The float pixel value from getDimension is truncated toward zero, so 12.7 becomes 12.
        return (int)Xiu8Application.instance().getResources().getDimension(id);
    }

    public static Drawable getDrawable(int id) {
        Drawable d = null;
        try {
            d = Xiu8Application.instance().getResources().getDrawable(id);
        }catch (Exception e){
            VLDebug.logE("VLResourceUtils->getDrawable()","not fount resId" + id);
            // fallback drawable resource
            d = Xiu8Application.instance().getResources().getDrawable(2130837576);
        }

        return d;
    }

    public static int getInt(int id) {
        return Xiu8Application.instance().getResources().getInteger(id);
    }

    public static String getString(int id) {
        return Xiu8Application.instance().getResources().getString(id);
    }
}
