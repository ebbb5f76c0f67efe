package com.android.frame.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.android.frame.VLApplication;

/**
 * Screen sizes and unit conversion, from the application's display metrics.
 */
public class VLDensityUtils {

	private static DisplayMetrics metrics() {
		return VLApplication.getInstance().getResources().getDisplayMetrics();
	}

	public static float density() {
		return metrics().density;
	}

	public static int dip2px(float dip) {
		return (int) (dip * density() + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	/**
	 * The status bar height the system declares, or 0.
	 */
	public static int getStatusBarHeight() {
		Context context = VLApplication.getInstance();
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * Measures the view at its wanted size: which 0 gives the height, any other value the width.
	 */
	public static int getViewDimention(View view, int which) {
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return which == 0 ? view.getMeasuredHeight() : view.getMeasuredWidth();
	}
}
