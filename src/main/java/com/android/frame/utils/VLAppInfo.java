package com.android.frame.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.frame.VLApplication;

/**
 * Facts about the installed app and the device, read from the application's package.
 */
public class VLAppInfo {

	private static Context context() {
		return VLApplication.getInstance();
	}

	public static String appName() {
		return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
	}

	/**
	 * The manifest's versionName, or "" when the package cannot be read.
	 */
	public static String appVersionName() {
		PackageInfo info = VLUtils.androidPackageInfo(context(), 0);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * The device identifier reported to the server: the system's ANDROID_ID, which needs no
	 * phone permission; "" when there is none.
	 */
	public static String appIMEI() {
		String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * e.g. "app=name|version=1.0|os=Android 15|model=Pixel".
	 */
	public static String appInfo() {
		return "app=" + appName() + "|version=" + appVersionName() + "|os=Android " + Build.VERSION.RELEASE
				+ "|model=" + Build.MODEL;
	}

	/**
	 * e.g. "com.example/1.0 (Android 15; Pixel)".
	 */
	public static String getUserAgent() {
		return context().getPackageName() + "/" + appVersionName() + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}
}
