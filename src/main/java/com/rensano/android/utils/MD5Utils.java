/*
 * Turns strings into hex text. Two methods hash the string's platform-default-charset bytes with
 * MD5 and print the 16-byte digest as 32 lowercase hex digits; they differ only on failure, where
 * encode returns "" and md5 returns null. str2HexStr prints the unhashed bytes as uppercase hex
 * pairs.
 */
package com.rensano.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String encode(String msg) {
		String result = "";
		try {
			MessageDigest digester = MessageDigest.getInstance("md5");
			byte[] bs = digester.digest(msg.getBytes());
			StringBuilder builder = new StringBuilder();
			for (byte b : bs) {
				// Masking makes a negative byte such as -1 into 255, so toHexString yields "ff"
				// rather than "ffffffff".
				int value = b & 0xFF;
				String str = Integer.toHexString(value);
				if (str.length() == 1) {
					builder.append("0");
				}
				builder.append(str);
			}
			result = builder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	public static char[] charArray = "0123456789ABCDEF".toCharArray();

	public static String str2HexStr(String str) {
		StringBuilder sb = new StringBuilder();
		byte[] bs = str.getBytes();
		for (int i = 0; i < bs.length; i++) {
			// For "Hi" the bytes 0x48, 0x69 give "48 69"; trim drops the last space.
			sb.append(charArray[(bs[i] & 0xF0) >> 4]);
			sb.append(charArray[(bs[i] & 0x0F)]);
			sb.append(' ');
		}
		return sb.toString().trim();
	}
}
