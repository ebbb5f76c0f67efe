/*
 * Reads and writes single booleans, ints and strings in a named SharedPreferences file, one key
 * per call. Each short overload fills in a mode and, where used, a default, then delegates to the
 * longest overload. That overload checks the file name and key first and touches storage only when
 * both are non-empty. Reads return the default when the check fails or the key is missing, and
 * writes then do nothing.
 */
package com.rensano.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Shared preference utilities.
 */

public class SharePreferenceUtils {

	@SuppressLint("InlinedApi")
	public static boolean getBoolean(Context context, String preferenceFile, String name) {
		// Unlike every other short overload here, this one opens the file with MODE_MULTI_PROCESS
		// rather than MODE_PRIVATE; the default is false.
		return getBoolean(context, preferenceFile, name, Context.MODE_MULTI_PROCESS, false);
	}

	@SuppressLint("InlinedApi")
	public static boolean getBoolean(Context context, String preferenceFile, String name, int mode) {
		return getBoolean(context, preferenceFile, name, mode, false);
	}

	/**
	 * The argument order is mode then default, the reverse of the long getInt overload.
	 */
	@SuppressLint("InlinedApi")
	public static boolean getBoolean(Context context, String preferenceFile, String name, int mode, boolean defaultValue) {
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences preference = context.getSharedPreferences(preferenceFile, mode);
			return preference.getBoolean(name, defaultValue);
		}
		return defaultValue;
	}

	@SuppressLint("InlinedApi")
	public static int getInt(Context context, String preferenceFile, String name) {
		// A missing key, or an empty file name or key, reads as -1.
		return getInt(context, preferenceFile, name, -1, Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String preferenceFile, String name, int defaultInt) {
		return getInt(context, preferenceFile, name, defaultInt, Context.MODE_PRIVATE);
	}

	@SuppressLint("InlinedApi")
	public static int getInt(Context context, String preferenceFile, String name, int defaultInt, int mode) {
		int v = defaultInt;
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences preference = context.getSharedPreferences(preferenceFile, mode);
			v = preference.getInt(name, defaultInt);
		}
		return v;
	}

	@SuppressLint("InlinedApi")
	public static String getString(Context context, String preferenceFile, String name) {
		return getString(context, preferenceFile, name, Context.MODE_PRIVATE);
	}

	@SuppressLint("InlinedApi")
	public static String getString(Context context, String preferenceFile, String name, int mode) {
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences preference = context.getSharedPreferences(preferenceFile, mode);
			// Both a missing key and a failed name check give "", so callers cannot tell an unset
			// value from an empty stored one.
			return preference.getString(name, "");
		}
		return "";
	}

	public static void saveBoolean(Context context, String preferenceFile, String name, boolean value) {
		saveBoolean(context, preferenceFile, name, value, Context.MODE_PRIVATE);
	}

	public static void saveBoolean(Context context, String preferenceFile, String name, boolean value, int mode) {
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, mode).edit();
			editor.putBoolean(name, value);
			// commit writes to disk before it returns, so the calling thread waits for the write.
			editor.commit();
		}
	}

	public static void saveInt(Context context, String preferenceFile, String name, int value) {
		saveInt(context, preferenceFile, name, value, Context.MODE_PRIVATE);
	}

	public static void saveInt(Context context, String preferenceFile, String name, int value, int mode) {
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, mode).edit();
			editor.putInt(name, value);
			editor.commit();
		}
	}

	public static void saveString(Context context, String preferenceFile, String name, String value) {
		saveString(context, preferenceFile, name, value, Context.MODE_PRIVATE);
	}

	public static void saveString(Context context, String preferenceFile, String name, String value, int mode) {
		if (areNamesValid(context, preferenceFile, name)) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, mode).edit();
			editor.putString(name, value);
			editor.commit();
		}
	}

	/**
	 * Only the file name and key are checked; context is not, so a null context with valid names
	 * fails at getSharedPreferences.
	 */
	private static boolean areNamesValid(Context context, String preferenceFile, String name) {
		return !TextUtils.isEmpty(preferenceFile) && !TextUtils.isEmpty(name);
	}
}
