/*
 * Forwards to android.util.Log only when LOG_LEVEL is greater than the method's level number, so a
 * larger LOG_LEVEL turns on more methods.
 */
package com.rensano.android.utils;

import android.util.Log;

public class LogUtils {
	/**
	 * At 0 every check fails and nothing is logged; 2 turns on only e, and 6 turns on all five.
	 */
	public static final int LOG_LEVEL = 0;
	public static int VERBOSE = 5;
	public static int DEBUG = 4;
	public static int INFO = 3;
	public static int WARN = 2;
	public static int ERROR = 1;

	public static void v(String tag, String msg) {
		if (LOG_LEVEL > VERBOSE) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (LOG_LEVEL > DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (LOG_LEVEL > INFO) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_LEVEL > WARN) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, msg);
		}
	}
}
