package com.galnotec.live.app.utils;

import java.lang.reflect.Field;

/**
 * Clears android.text.TextLine's static cache of recycled lines, which keeps the spans (and with
 * them the views) of the last drawn texts alive after a room is left.
 */
public class TextLineCleanUtils {

    public static void clean() {
        try {
            Field field = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            field.setAccessible(true);
            Object[] cached = (Object[]) field.get(null);
            if (cached != null) {
                synchronized (cached) {
                    for (int i = 0; i < cached.length; i++) {
                        cached[i] = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
