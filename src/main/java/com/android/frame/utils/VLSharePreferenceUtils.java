/*
 * Reads and writes single boolean, String, int and long values, removes one key, or clears a whole
 * preferences file, each call opening the file named prefName through the given Context with the
 * given mode. Every keyed operation first checks prefName and key with canAction and does nothing
 * when either is null or empty, so getters then return defValue. Writes go through commit, which
 * persists before the method returns. Exceptions are printed and swallowed, so a getter falls back
 * to defValue and a failed write goes unreported.
 */
package com.android.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * sharePreference是存储本地数据的轻量级数据库。常用于缓存一些不是很重要，但是用户需要
 * 重新输入的信息，比如登录的时候，保存一份用户名和密码在本地。存储的文件储存在内存上的
 * data/data/[包名]/shared_prefs/preferenceName.xml
 */
public final class VLSharePreferenceUtils {

	public static boolean getBoolean(Context context, String prefName, String key, boolean defValue, int mode) {
		// Starting at defValue means both a rejected name or key and a thrown exception, such as a
		// ClassCastException when the key holds a different type, give back the caller's default.
		boolean value = defValue;
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				value = sp.getBoolean(key, defValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void saveBoolean(Context context, String prefName, String key, boolean value, int mode) {
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean(key, value);
				// commit writes synchronously and returns a success flag that is ignored here, so
				// a write that fails to persist is silent.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// String
	public static String getString(Context context, String prefName, String key, String defValue, int mode) {
		String value = defValue;
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				// If defValue is null and the key is absent, null is returned.
				value = sp.getString(key, defValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void saveString(Context context, String prefName, String key, String value, int mode) {
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				SharedPreferences.Editor editor = sp.edit();
				// Storing a null value through putString removes the key.
				editor.putString(key, value);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Integer
	public static int getInt(Context context, String prefName, String key, int defValue, int mode) {
		int value = defValue;
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				value = sp.getInt(key, defValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void saveInt(Context context, String prefName, String key, int value, int mode) {
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(key, value);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Long
	public static void saveLong(Context context, String prefName, String key, long value, int mode) {
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				SharedPreferences.Editor editor = sp.edit();
				editor.putLong(key, value);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static long getLong(Context context, String prefName, String key, long defValue, int mode) {
		long value = defValue;
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				value = sp.getLong(key, defValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;

	}

	/**
	 * 删除指定key
	 */
	public static void removeKey(Context context, String prefName, String key, int mode) {
		try {
			if (canAction(prefName, key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, mode);
				SharedPreferences.Editor editor = sp.edit();
				// Removing a key that is not present leaves the file unchanged.
				editor.remove(key);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the keyed methods, clear skips canAction, so a null or empty prefName still reaches
	 * getSharedPreferences.
	 */
	public static void clear(Context context, String prefName, int mode) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefName, mode);
			SharedPreferences.Editor editor = sp.edit();
			// Removes every key in this preferences file in one commit.
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean canAction(String prefName, String key) {
		// TextUtils.isEmpty is true for null and for a zero-length string, so a name made only of
		// spaces still passes.
		if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
			return false;
		}
		return true;
	}

}
