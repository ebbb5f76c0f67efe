/*
 * Builds styled rich text by appending pieces to a caller-owned SpannableStringBuilder. Each
 * public method wraps its text, or a one-space placeholder for an image, in a SpannableString,
 * attaches spans covering the whole piece, then appends it, so pieces appear in the order the
 * calls are made. Images are drawn through VLVerticalImageSpan from a BitmapDrawable whose bounds
 * decide the drawn size.
 */
package com.android.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.android.frame.ui.VLVerticalImageSpan;

public class VLSpanUtils {

    /**
     * The character an image span replaces; each image span covers exactly this one character.
     */
    private static final String SPAN_SPACE = " ";

    /**
     * Zero means skip for color, style and size, so a color value of 0 cannot be applied here
     * while setTextColorSpan applies any value; a null click span adds no click handling. Example:
     * color set, typeFace 0, textSize 32 and no click span give a color span and a 32-pixel size
     * span over the whole text.
     */
    public static void setMultiTextSpan(SpannableStringBuilder builder, String text, int textColor, int typeFace, int textSize, ClickableSpan textClickSpan) {
        SpannableString spannable = new SpannableString(text);
        if(textColor != 0)
            addTextColor(spannable, text, textColor);

        if(typeFace != 0)
            addTextTypeFace(spannable, text, typeFace);

        if(textSize != 0)
            addTextSize(spannable, text, textSize);

        if(textClickSpan != null)
            addTextClick(spannable, text, textClickSpan);

        builder.append(spannable);
    }

    public static void setTextColorSpan(SpannableStringBuilder builder, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        addTextColor(spannable, text, color);
        builder.append(spannable);
    }

    public static void setTextSizeSpan(SpannableStringBuilder builder, String text, int size) {
        SpannableString spannable = new SpannableString(text);
        addTextSize(spannable, text, size);
        builder.append(spannable);
    }

    public static void setTextTypeFaceSpan(SpannableStringBuilder builder, String text, int type) {
        SpannableString spannable = new SpannableString(text);
        addTextTypeFace(spannable, text, type);
        builder.append(spannable);
    }

    /**
     * Uses the resource bitmap's own pixel size, unlike setSpanImageFromBitmap, which takes
     * explicit width and height.
     */
    public static void setSpanImageFromLocal(SpannableStringBuilder builder, Context context, int id) {
        SpannableString imageSpan = new SpannableString(SPAN_SPACE);
        VLVerticalImageSpan verticalImageSpan = getVerticalImageSpanFromLocal(context, id);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the piece outside
        // the span; every span in this class uses it.
        imageSpan.setSpan(verticalImageSpan, 0, SPAN_SPACE.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(imageSpan);
    }

    private static void addTextColor(SpannableString spannable, String text, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void addTextSize(SpannableString spannable, String text, int size) {
        // The single-argument AbsoluteSizeSpan takes its size in pixels, not sp or dp.
        spannable.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void addTextClick(SpannableString spannable, String text, ClickableSpan clickableSpan) {
        spannable.setSpan(clickableSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void addTextTypeFace(SpannableString spannable, String text, int type) {
        // type is a Typeface style constant such as Typeface.BOLD, applied on top of the text's
        // own style.
        spannable.setSpan(new StyleSpan(type), 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSpanImageFromBitmap(SpannableStringBuilder builder, Bitmap bitmap, int width, int height) {
        SpannableString imageSpan = new SpannableString(SPAN_SPACE);
        // The bounds set below, not the bitmap's own size, decide the drawn size: a 100x100 bitmap
        // with width and height 40 is drawn as 40x40.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, width, height);
        VLVerticalImageSpan verticalImageSpan = new VLVerticalImageSpan(drawable);
        imageSpan.setSpan(verticalImageSpan, 0, SPAN_SPACE.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(imageSpan);
    }

    private static VLVerticalImageSpan getVerticalImageSpanFromLocal(Context context, int id) {
        return new VLVerticalImageSpan(getDrawable(context, id));
    }

    /**
     * The cast requires id to name a bitmap resource; a shape or vector drawable fails here with
     * ClassCastException.
     */
    private static BitmapDrawable getDrawable(Context context, int id) {
        // Load the drawable resource and size its bounds to the bitmap
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(id);
        // For example, a 48x48 bitmap gets bounds (0, 0, 48, 48) and is drawn at exactly that
        // pixel size.
        drawable.setBounds(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());
        return drawable;
    }

}
