package com.rensano.android.utils;

import android.app.Activity;

import com.rensano.android.engine.QuickRegisterEngine;

/**
 * Starts fast registration for an Activity and refuses a null Activity with a log entry.
 */
public class QuickRegistUtils {
	
	/**
	 * 快速注册
	 * @param activity 当前注册所在的Activity
	 */
	public static void loginOpenSource(Activity activity){
		if(activity==null){
			LogUtils.e("", "mActivity不能为空");
			return;
		}
		// The Activity is passed both to the callback and to registerFast.
		QuickRegisterCallback callBack = new QuickRegisterCallback(activity);
		QuickRegisterEngine engine = new QuickRegisterEngine(callBack);
		engine.registerFast(activity);
	}
	
}
