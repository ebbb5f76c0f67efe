package com.android.frame.utils;

/**
 * Parses numbers from text, with a default for text that is not a number.
 */
public class VLNumberUtils {

	public static Integer valueOf2Integer(String str, int defValue) {
		try {
			return Integer.valueOf(str.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static Long valueOf2Long(String str, long defValue) {
		try {
			return Long.valueOf(str.trim());
		} catch (Exception e) {
			return defValue;
		}
	}
}
