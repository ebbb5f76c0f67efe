package com.android.frame.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.android.frame.VLApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, shortening, encoding, hashing and checks of phone, ID-card and
 * bank-card numbers.
 */
public class VLTextUtils {

	/**
	 * Told the content of an edit text after setEditTextCursorLocation.
	 */
	public interface ContentListener {
		void changeedContent(String content);
	}

	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

	private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

	private static final Pattern BANK_CARD = Pattern.compile("\\d{16,19}");

	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * Keeps the first maxLength characters and adds "..." when the text is longer; null gives "".
	 */
	public static String getStrWithEllipsis(String str, int maxLength) {
		if (str == null) {
			return "";
		}
		return str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
	}

	public static String checkName(String str, int maxLength) {
		return getStrWithEllipsis(str, maxLength);
	}

	public static String getShortStr(String str, int maxLength) {
		return getStrWithEllipsis(str, maxLength);
	}

	public static String strAppend(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}

	/**
	 * Puts a zero-width space after every character, so a TextView may break the line after any
	 * of them: "ab" gives a, ZWSP, b, ZWSP.
	 */
	public static String getCharOccupyOneLine(String str) {
		StringBuilder builder = new StringBuilder();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				builder.append(str.charAt(i)).append('\u200B');
			}
		}
		return builder.toString();
	}

	public static int stringToInt(String str, int defValue) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static boolean isMobileNO(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isCard(String str) {
		return str != null && ID_CARD.matcher(str).matches();
	}

	public static boolean isBankCardNumber(String str) {
		return str != null && BANK_CARD.matcher(str).matches();
	}

	/**
	 * Puts the cursor after the last character and hands the content to the listener, if any.
	 */
	public static void setEditTextCursorLocation(EditText editText, ContentListener listener) {
		CharSequence text = editText.getText();
		editText.setSelection(text.length());
		if (listener != null) {
			listener.changeedContent(text.toString());
		}
	}

	/**
	 * Decodes bytes with the given charset; null bytes or an unknown charset give null.
	 */
	public static String bytesToString(byte[] bytes, String charset) {
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Null is encoded as "".
	 */
	public static String stringUrlEncode(String str, String charset) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, charset);
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String stringMd5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Report URLs of the click statistics (census ANN) go to its report.png root.
	 */
	public static boolean isAnnReport(String url) {
		return url != null && url.contains("/report.png");
	}

	/**
	 * Text whose characters came as escapes such as "\\u4e2d", with each escape turned back into
	 * its character; other text is kept. Null gives "".
	 */
	public static String stringUnicodeEncode(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder out = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
				try {
					out.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
					i += 5;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: kept as it is
				}
			}
			out.append(c);
		}
		return out.toString();
	}

	/** Base64 text as bytes; urlSafe for the URL-safe alphabet. Text that is not base64 gives null. */
	public static byte[] base64StringToBytes(String str, boolean urlSafe) {
		try {
			return Base64.decode(str, urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The width in px of one full-width character at textSize sp. */
	public static int getTextWidth(int textSize) {
		Paint paint = new Paint();
		paint.setTextSize(VLDensityUtils.sp2px(VLApplication.getInstance(), textSize));
		return (int) Math.ceil(paint.measureText("中"));
	}
}
