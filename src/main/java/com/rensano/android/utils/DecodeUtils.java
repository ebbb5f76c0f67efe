package com.rensano.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.utils.VLTextUtils;
import com.brarario.android.vl.VLDateUtils;

/**
 * What the chat server sends in coded form, made readable: escaped names, base64 icons, times.
 */
public class DecodeUtils {

    /** Text whose characters came as "\\uXXXX" escapes. */
    public static String decodeUnicode(String text) {
        return VLTextUtils.stringUnicodeEncode(text);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return VLBitmapUtils.drawableToBitmap(drawable);
    }

    /** An icon sent as base64 text; null when the text is no image. */
    public static Bitmap convertStringToIcon(String base64) {
        byte[] bytes = VLTextUtils.base64StringToBytes(base64, false);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A message's time (ms) as the hour and minute, e.g. "20:15". */
    public static String decodeTimestamp(long timeMillis) {
        return VLDateUtils.timeMillisToString(timeMillis, "HH:mm");
    }
}
