package com.rensano.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensano.android.bean.User_;
import com.rensano.android.engine.GetUserPaperCranceNumEngine;
import com.rensano.android.net.NetworkService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Keeps the login state in several places. The account name, password and login flag go in the
 * "login_status" preferences. The token goes in "savetoken", the last login date in "loginInfo"
 * and the balance in its own file. The whole User_ object is serialized into the private file
 * USER_INFO. isUserLogin reads that file only while the login flag set by setLoginState is true,
 * so the file and the flag must be written together when logging in.
 */
public class SaveUserInfoUtils {


	public static final String USER_NAME = "user_name";
	public static final String USER_PWD = "user_pwd";
	public static final String USER_INFO = "user_info";
	public static final String LOGIN_STATUS = "login_status";
	public static final String IS_LOGIN = "isLogin";
	public static final String XIUBI_BALANCE = "xiub_balance";
	public static final String USER_ID = "user_name";
	public static int userPaperCranceNum = 0;

	/**
	 * Requests the user's base info asynchronously with the user id, the token from getToken and
	 * an empty type. UserInfoCallback handles the result.
	 */
	public static void UpdateUserInfo(User_ user, Context context) {

		BasicNameValuePair userId = new BasicNameValuePair("userId",
				user.getUser_id());
		BasicNameValuePair token = new BasicNameValuePair("token",
				getToken(context));
		BasicNameValuePair type = new BasicNameValuePair("type", "");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(userId);
		list.add(token);
		list.add(type);

		NetworkService netService = new NetworkService();
		netService.sendAsyncRequest(new UserInfoCallback(context),
				"https://m.liveshow.example/thrift/getUserBaseInfo", list);
	}

	/**
	 * Checks run in order, and only the first failing rule shows a toast. The name must be 4 to 20
	 * characters and the password 4 to 32. Example: name "abc" with any password returns false
	 * with the four-character message. Neither argument may be null.
	 */
	public static boolean canRegOrLogin(Context context, String userName,
			String password) {
		boolean b = false;
		if (userName.length() == 0) {
			ToastUtils.showToast(context, "用户名不能为空");
		} else if (userName.length() < 4) {
			ToastUtils.showToast(context, "用户名必须四位以上");
		} else if (userName.length() > 20) {
			ToastUtils.showToast(context, "用户名必须二十位以下");
		} else if (password.length() == 0) {
			ToastUtils.showToast(context, "密码不能为空");
		} else if (password.length() < 4) {
			ToastUtils.showToast(context, "密码必须四位以上");
		} else if (password.length() > 32) {
			ToastUtils.showToast(context, "密码必须三十二位以下");
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * 保存用户token
	 * 
	 * @param context
	 * @param token
	 */
	public static void saveToken(Context context, String token) {
		SharedPreferences share = context.getSharedPreferences("savetoken",
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("token", token);
		// commit() writes synchronously, so getToken sees the new value right after this returns.
		editor.commit();
	}

	/**
	 * 获取用户token
	 * 
	 * @param context
	 * @return token
	 */
	public static String getToken(Context context) {
		return SharePreferenceUtils.getString(context, "savetoken", "token",
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 获取用户账号
	 * 
	 * @param context
	 */
	public static String getUserAccountName(Context context) {
		String userName = null;
		userName = SharePreferenceUtils.getString(context, LOGIN_STATUS,
				USER_NAME, 0);
		return userName;
	}

	/**
	 * 获取用户密码
	 * 
	 * @param context
	 */
	public static String getUserAccountPwd(Context context) {
		String userPwd = null;
		userPwd = SharePreferenceUtils.getString(context, LOGIN_STATUS,
				USER_PWD, 0);
		return userPwd;
	}

	/**
	 * 保存用户账号密码
	 * 
	 * @param context
	 * @param userName
	 * @param userPwd
	 */
	public static void saveUserAccount(Context context, String userName,
			String userPwd) {
		// A null argument leaves the stored value untouched, so the name or the password can be
		// updated alone.
		if (userName != null) {
			SharePreferenceUtils.saveString(context, LOGIN_STATUS, USER_NAME,
					userName, Context.MODE_MULTI_PROCESS);
		}
		if (userPwd != null) {
			SharePreferenceUtils.saveString(context, LOGIN_STATUS, USER_PWD,
					userPwd, Context.MODE_MULTI_PROCESS);
		}
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 * @param user
	 */
	public static void saveUser(Context context, User_ user) {
		ObjectOutputStream out = null;
		try {
			// The file is opened in the app's private storage and replaced on every save.
			out = new ObjectOutputStream(context.openFileOutput(USER_INFO,
					Context.MODE_MULTI_PROCESS));
			out.writeObject(user);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Runs in finally, so the login date is recorded as "yyyy-MM-dd" even when writing the
			// user object failed.
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
					"yyyy-MM-dd");
			String time = format.format(new Date(System.currentTimeMillis()));
			SharedPreferences share = context.getSharedPreferences(
					"loginInfo", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = share.edit();
			editor.putString("login_time", time);
			editor.commit();
		}

	}

	/**
	 * 判断用户是否登陆
	 * 
	 * @param context
	 * @return 已登录的用户，未登录或读取失败时为null
	 */
	public static User_ isUserLogin(Context context) {
		// Returns null when the flag is false, and also when the file is missing, unreadable or
		// does not hold a User_.
		if (isLogin(context)) {
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(context.openFileInput(USER_INFO));
				User_ user = (User_) in.readObject();
				return user;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 设置登录状态
	 * 
	 * @param context
	 * @param flag
	 */
	public static void setLoginState(Context context, boolean flag) {

		SharePreferenceUtils.saveBoolean(context, LOGIN_STATUS, IS_LOGIN, flag,
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 获取登录状态
	 * 
	 * @param context
	 */
	public static boolean isLogin(Context context) {
		return SharePreferenceUtils.getBoolean(context, LOGIN_STATUS, IS_LOGIN);
	}
	
	
	/**
	 * 获取用户纸鹤个数
	 * 
	 * @param context
	 * @return 纸鹤个数
	 */
	public static int getUserPaperCranceNum(final Context context) {
		
		// The request is only started here. The method returns whatever the static field holds at
		// call time, not the result of this request.
		PaperCranceNumCallback callBack = new PaperCranceNumCallback();
		GetUserPaperCranceNumEngine engine = new GetUserPaperCranceNumEngine(
				callBack);
		// isUserLogin is called twice, so the user file is deserialized twice.
		if (isUserLogin(context) != null)
			engine.getUserPaperCranceNum(isUserLogin(context).getUser_id());

		return userPaperCranceNum;
	}

	/**
	 * 获取用户余额
	 * 
	 * @param context
	 * @return 余额
	 */
	public static String getXiub(Context context) {
		return SharePreferenceUtils.getString(context, XIUBI_BALANCE, "xiub", 0);
	}

	/**
	 * 保存用户余额
	 * 
	 * @param context
	 * @param xiub 余额
	 */
	public static void saveXiub(Context context, String xiub) {
		SharedPreferences share = context.getSharedPreferences(XIUBI_BALANCE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("xiub", xiub);
		editor.commit();
	}

}
