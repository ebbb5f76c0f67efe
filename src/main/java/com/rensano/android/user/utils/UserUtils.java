/*
 * Static helpers for the login and registration screens: length checks on user name and password
 * that return the first failing UserErrorMsg, a dotted-IPv4-to-number converter, a 700 ms
 * double-tap guard, and first-login checks keyed by group and key. isUserFirstDayLogin builds on
 * isFirstLogInApp, which both reads and sets a NoviceGuidanceUtils flag, so calling it has a side
 * effect. The three-argument registerCheckLegitimacy runs the two-argument one first and checks
 * the confirmation only after that passes.
 */
package com.rensano.android.user.utils;

import android.view.View;
import com.rensano.android.dialog.DialogUtils;

import android.content.Context;

import com.brarario.android.vl.VLDateUtils;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.reward.sign.SignDialog;
import com.rensano.android.user.UserErrorMsg;
import com.rensano.android.user.UserLoginSuccessHitDialog;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtils {

	public static final int RESOURCE_DEFAULT_ID = -1;

	/**
	 * Time of the last click that isFastClick let through; clicks it rejects leave it unchanged.
	 */
	private static long lastClickTime;

	/**
	 * Checks run in order and the first failure wins: name 1 to 3 chars, then over 20, then
	 * password empty, under 4, over 32. For example, name "abc" gives USER_LEN_LT_FOUR whatever
	 * the password is. Null arguments throw NullPointerException.
	 */
	public static UserErrorMsg checkUserLegitimacy(String userName, String userPwd) {
		if (userName.length() == 0) {
			return UserErrorMsg.USER_EMPTY;
		} else if (userName.length() < 4) {
			return UserErrorMsg.USER_LEN_LT_FOUR;
		} else if (userName.length() > 20) {
			return UserErrorMsg.USER_LEN_GT_TWENTY;
		} else if (userPwd.length() == 0) {
			return UserErrorMsg.PASSWD_EMPTY;
		} else if (userPwd.length() < 4) {
			return UserErrorMsg.PASSWD_LEN_LT_FOUR;
		} else if (userPwd.length() > 32) {
			return UserErrorMsg.PWSSWD_LEN_GT_THRITY_TWO;
		}
		return UserErrorMsg.CHCEK_USER_SECCESS;
	}

	public static long ipToLong(String ipAddress) {
		long result = 0;
		// 先找到IP地址字符串中.的位置
		String[] ipAddressInArray = ipAddress.split("\\.");
		long ip = 0;
		if (ipAddressInArray.length == 4) {
			long ip3 = Long.parseLong(ipAddressInArray[0]);
			long ip2 = Long.parseLong(ipAddressInArray[1]);
			long ip1 = Long.parseLong(ipAddressInArray[2]);
			long ip0 = Long.parseLong(ipAddressInArray[3]);
			ip = (ip3 << 24) | (ip2 << 16) | (ip1 << 8) | ip0;
			result = ip;
		} else {
			result = 0;
		}

		return result;
	}

	/**
	 * True when under 700 ms have passed since the last accepted click. Because rejected taps do
	 * not move lastClickTime, steady tapping every 300 ms is accepted only about every third tap.
	 * Synchronized on the class so two threads cannot both pass.
	 */
	public synchronized static boolean isFastClick() {
		boolean flag = true;
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 700) {
			flag = true;
		} else {
			flag = false;
			lastClickTime = currentTime;
		}
		return flag;
	}

	/**
	 * Marks the key as seen before comparing dates, so a first call whose time is not today still
	 * uses up the first-time flag. The day match compares the two times formatted as year, month
	 * and day strings.
	 */
	public static boolean isFirstLogInApp(Context context, String group, String key, long time) {
		if (!NoviceGuidanceUtils.isFirstInApp(context, group, key)) {
			return false;
		}
		NoviceGuidanceUtils.setFirstInApp(context, group, key);
		return VLDateUtils.timeMillisToString(time, "yyyy年MM月dd日").equals(VLDateUtils.timeMillisToString(new Date(), "yyyy年MM月dd日"));
	}

	/**
	 * The anchors make the whole string digits only; an empty string does not match and returns
	 * false.
	 */
	public static boolean isNum(String string) {
		Pattern pattern = Pattern.compile("^\\d+$");
		Matcher matcher = pattern.matcher(string);
		return matcher.find();
	}

	/**
	 * The sign check is reached only when the award check returns false, so on one call at most
	 * one dialog opens and the LOGIN_SIGN flag is not touched while LOGIN_AWARD's first call
	 * succeeds.
	 */
	public static void isUserFirstDayLogin(Context context, long time, String key, String name) {
		if (isFirstLogInApp(context, "LOGIN_AWARD", key, time)) {
			new UserLoginSuccessHitDialog(context).show();

		} else if (isFirstLogInApp(context, "LOGIN_SIGN", key, time)) {
			SignDialog.startSelf(context, new SignDialogCallback(context));
		}
	}

	/**
	 * Registration rules are stricter than login: name 4 to 16 chars and not digits only, password
	 * 6 to 16 chars. For example, "12345" fails with USER_NOT_ALL_NUM.
	 */
	public static UserErrorMsg registerCheckLegitimacy(String userName, String userPwd) {
		if (userName.length() == 0) {
			return UserErrorMsg.USER_EMPTY;
		} else if (userName.length() < 4) {
			return UserErrorMsg.USER_LEN_LT_FOUR;
		} else if (userName.length() > 16) {
			return UserErrorMsg.USER_LEN_LT_SIXTEEN;
		} else if (isNum(userName)) {
			return UserErrorMsg.USER_NOT_ALL_NUM;
		} else if (userPwd.length() == 0) {
			return UserErrorMsg.PASSWD_EMPTY;
		} else if (userPwd.length() < 6) {
			return UserErrorMsg.PASSWD_NOT_SPECIF;
		} else if (userPwd.length() > 16) {
			return UserErrorMsg.PASSWD_NOT_CORRECT;
		}
		return UserErrorMsg.CHCEK_USER_SECCESS;
	}

	/**
	 * The confirmation reuses the password length codes, so a short confirmation reports
	 * PASSWD_NOT_SPECIF; the match with userPwd is checked last.
	 */
	public static UserErrorMsg registerCheckLegitimacy(String userName, String userPwd, String userPwdConfirm) {
		UserErrorMsg loginErrorMsg = registerCheckLegitimacy(userName, userPwd);
		if (loginErrorMsg == UserErrorMsg.CHCEK_USER_SECCESS) {
			if (userPwdConfirm.length() == 0) {
				loginErrorMsg = UserErrorMsg.CONFIRMPWD_EMPTY;
			} else if (userPwdConfirm.length() < 6) {
				loginErrorMsg = UserErrorMsg.PASSWD_NOT_SPECIF;
			} else if (userPwdConfirm.length() > 16) {
				loginErrorMsg = UserErrorMsg.PASSWD_NOT_CORRECT;
			} else if (!userPwd.equals(userPwdConfirm)) {
				loginErrorMsg = UserErrorMsg.INCONSISTENT_PASSWORD;
			} else {
				loginErrorMsg = UserErrorMsg.CHCEK_USER_SECCESS;
			}
		}
		return loginErrorMsg;
	}

	/** Sign tapped while logged out: the login dialog opens. */
	static class SignDialogCallback implements View.OnClickListener {
		private final Context context;

		SignDialogCallback(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			DialogUtils.createLoginDialog(context).show();
		}
	}
}
