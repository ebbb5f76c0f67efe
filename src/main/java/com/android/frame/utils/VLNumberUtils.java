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

	public static Integer valueOf2Integer(String str) {
		return valueOf2Integer(str, 0);
	}

	public static Long valueOf2Long(String str) {
		return valueOf2Long(str, 0L);
	}

	/** min < value < max. */
	public static boolean rangeInDefined(long value, long min, long max) {
		return value > min && value < max;
	}
}
