/*
 * Static lookups of app and device details, each queried from the system on every call with no
 * state kept. They cover the channel from manifest metadata, the device id, the pid, sid and pay
 * id from resources, and the version name and code from PackageManager. They also cover the device
 * model, OS release, language, phone number and Wi-Fi IP.
 */
package com.rensano.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rensano.android.activity.R;

import java.util.Locale;

public class AppInfoUtils {
    private static final String TAG = AppInfoUtils.class.getSimpleName();

    /**
     * 返回渠道
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        // Falls back to "xiuba" when the BaiduMobAd_CHANNEL entry is missing, or when any lookup
        // fails, such as the app having no metadata bundle.
        String result = "xiuba";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = appInfo.metaData.get("BaiduMobAd_CHANNEL");
            if (channel != null) {
                // Non-string metadata, such as a number, is turned into its text form.
                result = "" + channel;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取移动终端唯一识别号
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String strDeviceId = tm.getDeviceId();
        // A null or empty device id is replaced by the value from fallbackDeviceId.
        if (TextUtils.isEmpty(strDeviceId)) {
            strDeviceId = fallbackDeviceId();
        }
        return strDeviceId;
    }

    private static String fallbackDeviceId() {
        return "";
    }

    /**
     * 获取Pid
     *
     * @param context
     * @return
     */
    public static String getPid(Context context) {
        return context.getResources().getString(R.string.pid);
    }

    /**
     * 获取SID
     *
     * @param context
     * @return
     */
    public static String getSid(Context context) {
        return context.getResources().getString(R.string.s_id);
    }

    /**
     * 获取渠道ID
     *
     * @param context
     * @return
     */
    public static String getPayId(Context context) {
        // The integer resource is returned as decimal text, so 7 becomes "7".
        return String.valueOf(context.getResources().getInteger(R.integer.pay_id));
    }

    /**
     * 返回当前程序版本名
     *
     * @param context
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getVersionName=" + e.getMessage());
        }
        return versionName;
    }

    /**
     * 返回当前程序版本号code
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // This default of 1 is what gets returned if the package lookup fails.
        int versionCode = 1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getVersionCode=" + e.getMessage());
        }

        return versionCode;
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备版本
     *
     * @return
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前环境的语言
     *
     * @return
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取本机电话号
     *
     * @param context
     * @return
     */
    public static String getPhoneNum(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Can be null when the number is not available.
        String number = tm.getLine1Number();
        return number;
    }

    /**
     * 获取Wifi IP
     *
     * @param context
     * @return
     */
    public static String getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            return intToIp(0);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // 得到IP地址
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    /**
     * 将ipAddress转成ip地址
     *
     * @param ip
     * @return
     */
    public static String intToIp(int ip) {
        // Reads the bytes from lowest to highest and masks each with 0xFF, so sign bits from the
        // shift cannot leak in. For example, 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

}
