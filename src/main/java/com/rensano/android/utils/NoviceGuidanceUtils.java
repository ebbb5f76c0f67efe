/*
 * Keeps one boolean flag per guidance mask in the "novice_file" preferences. Each is* method
 * returns the negation of its stored flag, and the matching set* method stores true, so is*
 * returns false from then on. A caller checks is* before showing a mask and calls set* once the
 * user has seen it.
 */
package com.rensano.android.utils;

import android.content.Context;

public class NoviceGuidanceUtils {
	// 默认不遮罩
	public static boolean isHomePageAttention(Context context) {
		return !SharePreferenceUtils.getBoolean(context, "novice_file",
				"home_page_attention");
	}

	// 设置首页关注提示不再遮罩
	public static void setHomePageAttention(Context context) {
		SharePreferenceUtils.saveBoolean(context, "novice_file",
				"home_page_attention", true);
	}

	// 默认不遮罩
	public static boolean isRoomAttention(Context context) {
		return !SharePreferenceUtils.getBoolean(context, "novice_file",
				"room_attention");
	}

	// 设置房间关注提示不再遮罩
	public static void setRoomAttention(Context context) {
		SharePreferenceUtils.saveBoolean(context, "novice_file",
				"room_attention", true);
	}

	// 默认不遮罩
	public static boolean isRoomChat(Context context) {
		return !SharePreferenceUtils.getBoolean(context, "novice_file",
				"room_chat");
	}

	// 设置房间聊天部分遮罩
	public static void setRoomChat(Context context) {
		SharePreferenceUtils.saveBoolean(context, "novice_file", "room_chat",
				true);
	}

	// 默认不遮罩
	public static boolean isGiftAttention(Context context) {
		return !SharePreferenceUtils.getBoolean(context, "novice_file",
				"room_gift_attention");
	}

	// 设置房间礼物遮罩
	public static void setGiftAttention(Context context) {
		SharePreferenceUtils.saveBoolean(context, "novice_file",
				"room_gift_attention", true);
	}

}
