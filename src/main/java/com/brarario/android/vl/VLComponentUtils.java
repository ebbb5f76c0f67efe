/*
 * Builds views in code for a LinearLayout. Every factory that sets layout params goes through
 * params, which pairs a width and height with four margins. Text views are single-line. The
 * overloads that take margins first call a plain overload, then replace its layout params. The url
 * overload leaves loading to the Universal Image Loader singleton, so the image arrives after the
 * view is returned.
 */
package com.brarario.android.vl;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Views made in code for a LinearLayout row: margins in px, text sizes in sp.
 */
public class VLComponentUtils {

    /**
     * Width and height may be exact pixels or a LayoutParams constant such as WRAP_CONTENT; the
     * margins go to setMargins in the order left, top, right, bottom.
     */
    private static LinearLayout.LayoutParams params(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.setMargins(left, top, right, bottom);
        return lp;
    }

    /**
     * Sets no layout params, so the view takes whatever params its parent gives it when it is
     * added.
     */
    public static TextView createTextView(Context context, int textSize) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine();
        return view;
    }

    public static TextView createTextView(Context context, int left, int top, int right, int bottom, int textSize,
                                          int colorResId) {
        TextView view = createTextView(context, textSize);
        // colorResId is a color resource id, not a color value; it is looked up through the
        // context's resources.
        view.setTextColor(context.getResources().getColor(colorResId));
        view.setLayoutParams(params(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                left, top, right, bottom));
        return view;
    }

    public static ImageView createImageView(Context context, int resId) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        view.setLayoutParams(params(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0));
        return view;
    }

    public static ImageView createImageView(Context context, int resId, int left, int top, int right, int bottom) {
        // The zero-margin params set by the one-argument overload are replaced here, so only the
        // image from that call is kept.
        ImageView view = createImageView(context, resId);
        view.setLayoutParams(params(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                left, top, right, bottom));
        return view;
    }

    /** An image loaded from url, of the given size in px. */
    public static ImageView createImageView(Context context, String url, int left, int top, int right, int bottom,
                                            int width, int height) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(params(width, height, left, top, right, bottom));
        // Display starts asynchronously, so the view can be returned and laid out before the image
        // shows.
        ImageLoader.getInstance().displayImage(url, view);
        return view;
    }
}
