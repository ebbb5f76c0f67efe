/*
 * Appends text to a SpannableStringBuilder with a foreground-colour span that covers exactly that
 * text.
 */
package com.galnotec.live.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * @TITLE SpannableStringUtils
 */
public class SpannableStringUtils {

    public static void appendColoredText(int color, SpannableStringBuilder builder, String text) {
        SpannableString span = new SpannableString(text);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
        // The exclusive-exclusive flag keeps the colour from spreading to text later inserted at
        // either edge of this run.
        span.setSpan(foregroundSpan, 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span);
    }
}
