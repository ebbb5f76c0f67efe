package com.rensano.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PushSettingUtils {
	//有效时间段存储默认开始时间
		public static final String DEFAULT_TIME_START="00/00";
		//有效时间段存储默认结束时间
		public static final String DEFAULT_TIME_END="00/00";
		//存储 无时间段 的value字段
		public static final String VALUE_TIME_NO_LIMIT="have_no_limit";
	
	/**
	 * 消息免打扰设置
	 * @param context
	 * @return
	 */
	public static boolean getSettingClosed(Context context){
		return SharePreferenceUtils.getBoolean(context, "push_setting",
				"push_closed",Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 消息免打扰设置
	 * @param context
	 * @param b
	 */
	public static void saveSettingClosed(Context context,boolean b){
		SharePreferenceUtils.saveBoolean(context, "push_setting",
				"push_closed", b,Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * 物理震动开关
	 * @param context
	 * @return
	 */
	public static boolean getVibrateClosed(Context context){
		return SharePreferenceUtils.getBoolean(context, "push_setting",
				"push_vibrate_closed",Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 物理震动开关
	 * @param context
	 * @param b
	 */
	public static void saveVibrateClosed(Context context,boolean b){
		SharePreferenceUtils.saveBoolean(context, "push_setting",
				"push_vibrate_closed", b,Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * 消息声音开关
	 * @param context
	 * @return
	 */
	public static boolean getSoundClosed(Context context){
		return SharePreferenceUtils.getBoolean(context, "push_setting",
				"push_sound_closed",Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 消息声音开关
	 * @param context
	 * @param b
	 */
	public static void saveSoundClosed(Context context,boolean b){
		SharePreferenceUtils.saveBoolean(context, "push_setting",
				"push_sound_closed", b,Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * 私信消息声音开关
	 * @param context
	 * @return
	 */
	public static boolean getPrivateMsgSoundClosed(Context context){
		return SharePreferenceUtils.getBoolean(context, "push_setting",
				"push_private-sound_closed",Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 私信消息声音开关
	 * @param context
	 * @param b
	 */
	public static void savePrivateMsgSoundClosed(Context context,boolean b){
		SharePreferenceUtils.saveBoolean(context, "push_setting",
				"push_private-sound_closed", b,Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * 获取消息免打扰时间段开关
	 * @param context
	 * @return b  true 消息免打扰全天
	 */
	public static boolean getTimeLimitClosed(Context context){
		return SharePreferenceUtils.getBoolean(context, "push_setting",
				"time_limit");
	}

	/**
	 * 保存消息免打扰时间段开关
	 * @param context
	 * @param b
	 */
	public static void saveTimeLimitClosed(Context context,boolean b){
		SharePreferenceUtils.saveBoolean(context, "push_setting",
				"time_limit", b);
	}
	
	/**
	 * 获取消息免打扰时间段
	 * @param context
	 * @return
	 */
	public static String getTimeString(Context context){
		if(PushSettingUtils.getTimeLimitClosed(context)){
			return PushSettingUtils.VALUE_TIME_NO_LIMIT;
		}
		String time = SharePreferenceUtils.getString(context, "push_setting",
				"time",Context.MODE_MULTI_PROCESS);
		if(TextUtils.isEmpty(time)){
			time = DEFAULT_TIME_START + File.separator + DEFAULT_TIME_END;
		}
		return time;
	}

	/**
	 * 保存消息免打扰时间段
	 * @param context
	 * @param time
	 */
	public static void saveTimeString(Context context,String time){
		SharePreferenceUtils.saveString(context, "push_setting",
				"time", time,Context.MODE_MULTI_PROCESS);
	}
		
}
