/*
 * Saves and reads one string under the key "key_list" in the private preferences file
 * "gift_file_name"; both methods must use the same file and key.
 */
package com.rensano.android.utils;

import android.content.Context;

public class GiftSaveUtils {
	public static void saveGiftInfo(Context context ,String jiaguShijian){
		SharePreferenceUtils.saveString(context, "gift_file_name", "key_list",jiaguShijian,Context.MODE_PRIVATE);
	}
	public static String getGiftInfo(Context context){
		return SharePreferenceUtils.getString(context, "gift_file_name","key_list",Context.MODE_PRIVATE);
	}

}
