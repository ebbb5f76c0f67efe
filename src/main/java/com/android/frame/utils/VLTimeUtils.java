package com.android.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times and durations for display, in the device's time zone.
 */
public class VLTimeUtils {

	private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * "yyyy-MM-dd", e.g. for remembering the day something was done.
	 */
	public static String formatLongToDateString(long time) {
		return format("yyyy-MM-dd", time);
	}

	/**
	 * "yyyy-MM-dd HH:mm", the form formatStringToLong reads back.
	 */
	public static String formatLongToString(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm" into milliseconds; other text gives 0.
	 */
	public static long formatStringToLong(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * "yyyy年MM月dd日".
	 */
	public static String formatYearTimeFromLong(long time) {
		return format("yyyy年MM月dd日", time);
	}

	/**
	 * "HH:mm" for a time of today, "MM-dd HH:mm" for another day.
	 */
	public static String formatTimeFromLong(long time) {
		boolean today = formatLongToDateString(time).equals(formatLongToDateString(System.currentTimeMillis()));
		return format(today ? "HH:mm" : "MM-dd HH:mm", time);
	}

	/**
	 * A count of seconds as "mm:ss"; below 0 shows "00:00".
	 */
	public static String formatTimeFromLeftTime(long seconds) {
		seconds = Math.max(0, seconds);
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * A count of seconds as "HH:mm:ss"; below 0 shows "00:00:00".
	 */
	public static String formatTimeFromHoursTime(long seconds) {
		seconds = Math.max(0, seconds);
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * A play position in milliseconds as "mm:ss".
	 */
	public static String formatTimeFromProgress(long millis) {
		return formatTimeFromLeftTime(millis / SECOND);
	}

	/**
	 * A duration in milliseconds as days, hours and minutes, e.g. "1天2小时3分钟"; leading zero units
	 * are left out and anything under a minute shows "0分钟".
	 */
	public static String formatTimeToStr(long millis) {
		millis = Math.max(0, millis);
		long days = millis / DAY, hours = millis % DAY / HOUR, minutes = millis % HOUR / MINUTE;
		StringBuilder text = new StringBuilder();
		if (days > 0) {
			text.append(days).append("天");
		}
		if (days > 0 || hours > 0) {
			text.append(hours).append("小时");
		}
		return text.append(minutes).append("分钟").toString();
	}

	/**
	 * Seconds left until midnight.
	 */
	public static int getTodaySurplusTime() {
		Calendar midnight = Calendar.getInstance();
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		return (int) ((midnight.getTimeInMillis() - System.currentTimeMillis()) / SECOND);
	}
}
