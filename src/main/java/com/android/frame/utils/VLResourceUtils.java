/*
 * Looks up colors, dimensions, drawables, strings and integers from the resources of the
 * application instance returned by VLApplication.getInstance(), so a missing id yields a fallback
 * instead of an exception. The fallbacks are 0, -1, an empty string, a caller's default or null;
 * the two-argument getDrawable retries with a second id instead.
 */
package com.android.frame.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;

/**
 * 资源获取工具类
 */
public class VLResourceUtils {
	/**
	 * 获取颜色
	 */
	public static int getColor(int id) {
		int color = 0;
		try {
			color = VLApplication.getInstance().getResources().getColor(id);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return color;
	}

	/**
	 * 获取大小
	 */
	public static int getDimen(int id) {
		int dimenId = 0;
		try {
			// getDimension returns pixels as a float, and the cast drops the fraction, so 10.75
			// becomes 10.
			dimenId = (int) VLApplication.getInstance().getResources().getDimension(id);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return dimenId;
	}

	public static Drawable getDrawable(int resId, int defResId) {
		Drawable drawable;
		try {
			drawable = VLApplication.getInstance().getResources().getDrawable(resId);
		} catch (Exception ex) {
			VLDebug.logE("VLResourceUtils->getDrawable()", "not fount resId" + resId);
			drawable = VLApplication.getInstance().getResources().getDrawable(defResId);
		}
		return drawable;
	}

	public static String getString(int id) {
		return getString(id, "");
	}

	public static String getString(int id, String defResStr) {
		String str = defResStr;
		try {
			str = VLApplication.getInstance().getResources().getString(id);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static int getInt(int resId) {
		// A stored integer of -1 cannot be told apart from a missing resource here.
		return getInt(resId, -1);
	}

	public static int getInt(int resId, int defValue) {
		int i = defValue;
		try {
			i = VLApplication.getInstance().getResources().getInteger(resId);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return i;
	}

	/** The drawable, or null when resId names none. */
	public static Drawable getDrawable(int resId) {
		try {
			return VLApplication.getInstance().getResources().getDrawable(resId);
		} catch (Exception ex) {
			return null;
		}
	}
}
