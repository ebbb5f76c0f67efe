package com.rensano.android.room.headlinearea;

/**
 * @Description: 控制字符串长度，末尾加省略号。
 */
public class ControlStringLengthUtils {
	
	/**
	 * Limits in characters for names shown in the banners; all three views here use SIX.
	 */
	public static final int SIX = 6;
	public static final int EIGHT = 8;
	public static final int TEN = 10;
	
	/**
	 * 
	 * @Title: controlStringLength 
	 * @Description: 控制字符串长度，超出字符串长度的部分以省略号代替。
	 * @param inputStr 传入的字符串
	 * @param maxLen 要显示的字符串的最大长度
	 * @return String 返回经过截断操作后的字符串
	 */
	public static String controlStringLength(String inputStr, int maxLen) {
		/* 未超过最大长度时原样返回 */
		if (inputStr.length() <= maxLen) {
			// A string of exactly maxLen characters comes back unchanged; a null inputStr throws
			// NullPointerException.
			return inputStr;
		}
		/* 截取字符串的前maxLen位, 最后加上省略号 */
		String str = inputStr.substring(0, maxLen) + "...";
		// e.g. maxLen 6 on "abcdefgh" gives "abcdef...", nine characters in all.
		return str;
	}

}
