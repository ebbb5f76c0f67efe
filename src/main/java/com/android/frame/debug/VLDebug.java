package com.android.frame.debug;

import android.content.Context;
import android.util.Log;

/**
 * Logcat output of the framework and the app under the tag "VLDebug", filtered by a level. Each
 * call joins its parts with spaces, so logD(TAG, "x=", x) prints "TAG x= 1".
 */
public class VLDebug {

	public enum VLLogLevel {
		Verbose, Debug, Info, Warning, Error, None
	}

	private static final String TAG = "VLDebug";

	private static VLLogLevel logLevel = VLLogLevel.Verbose;

	/**
	 * Sets the level below which messages are dropped. The two spans (how long one log period
	 * lasts and how long old logs are kept, in ms) belong to log files, which this build does not
	 * write.
	 */
	public static void enable(Context context, VLLogLevel level, long periodMs, long keepMs) {
		logLevel = level;
	}

	public static void logV(Object... parts) {
		print(VLLogLevel.Verbose, parts);
	}

	public static void logD(Object... parts) {
		print(VLLogLevel.Debug, parts);
	}

	public static void logI(Object... parts) {
		print(VLLogLevel.Info, parts);
	}

	public static void logW(Object... parts) {
		print(VLLogLevel.Warning, parts);
	}

	public static void logE(Object... parts) {
		print(VLLogLevel.Error, parts);
	}

	// The other names callers use for the same levels.

	public static void log(Object... parts) {
		logD(parts);
	}

	public static void logDebug(Object... parts) {
		logD(parts);
	}

	public static void logTagged(Object... parts) {
		logD(parts);
	}

	public static void print(Object... parts) {
		logD(parts);
	}

	public static void logTrace(Object... parts) {
		logV(parts);
	}

	public static void info(Object... parts) {
		logI(parts);
	}

	public static void error(Object... parts) {
		logE(parts);
	}

	public static void logError(Object... parts) {
		logE(parts);
	}

	/**
	 * A false condition is logged as an error with the caller's stack; the app goes on.
	 */
	public static void assertTrue(boolean condition) {
		if (!condition) {
			Log.e(TAG, "assertion failed", new Throwable());
		}
	}

	public static void Assert(boolean condition) {
		assertTrue(condition);
	}

	public static void configDebug(Context context, VLLogLevel level, long periodMs, long keepMs) {
		enable(context, level, periodMs, keepMs);
	}

	private static void print(VLLogLevel level, Object... parts) {
		if (level.ordinal() < logLevel.ordinal()) {
			return;
		}
		StringBuilder message = new StringBuilder();
		for (Object part : parts) {
			if (message.length() > 0) {
				message.append(' ');
			}
			message.append(part);
		}
		Log.println(Log.VERBOSE + level.ordinal(), TAG, message.toString());
	}
}
