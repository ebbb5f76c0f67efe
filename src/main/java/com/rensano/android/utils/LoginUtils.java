package com.rensano.android.utils;

import android.app.Activity;

import com.rensano.android.engine.LoginOpenSourceEngine;
import com.rensano.android.net.interfaces.CallBack4Object;

public class LoginUtils {
	
	/**
	 * 开放平台登录工具
	 * @param activity 当前登录所在的Activity
	 * @param openId   第三方平台提供登录标识id
	 * @param nickName 第三方平台提供登录标昵称
	 * @param loginType	登录类型（百度、新浪、腾讯QQ登录） 
	 */
	public static void loginOpenSource(Activity activity,String openId,String nickName,String loginType){
		if(activity==null){
			LogUtils.e("", "mActivity不能为空");
			return;
		}
		CallBack4Object callBack = new OpenSourceLoginCallback(activity);
		LoginOpenSourceEngine engine = new LoginOpenSourceEngine(activity, callBack);
		engine.doOpenSourceLoginTask(openId, nickName, loginType);
	}
	
	
	/**
	 * 开放平台登录工具
	 * @param activity 当前登录所在的Activity
	 * @param openId   第三方平台提供登录标识id
	 * @param nickName 第三方平台提供登录标昵称
	 * @param callBack 登录结果回调
	 */	
	
	 public static void loginOpenSource(Activity activity,String openId,String nickName,CallBack4Object callBack){
		LoginOpenSourceEngine engine = new LoginOpenSourceEngine(activity, callBack);
		 engine.doOpenSourceLoginTask(openId, nickName, "baseBaidu");
		 
	}


	
}
