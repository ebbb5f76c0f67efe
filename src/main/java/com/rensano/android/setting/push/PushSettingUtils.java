/*
 * Reads and writes the push preferences, all kept in one shared-preferences file named by
 * PUSH_SETTING. Each on/off setting is stored as a "closed" flag, which the screens invert to show
 * an "on" switch. getTimeString folds the time-limit flag and the stored range into one string. It
 * returns a sentinel when the limit is off, the saved range otherwise, or a built default when
 * nothing is saved.
 */
package com.rensano.android.setting.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.rensano.android.utils.SharePreferenceUtils;

import java.io.File;

public class PushSettingUtils {
    private static final String PUSH_SETTING = "push_setting";

    private static final String KEY_PUSH_CLOSED = "push_closed";
    private static final String KEY_SOUND_CLOSED = "push_sound_closed";
    private static final String KEY_VIBRATE_CLOSED = "push_vibrate_closed";
    private static final String KEY_PRIVATE_MSG_SOUND_CLOSED = "push_private-sound_closed";
    private static final String KEY_TIME = "time";
    private static final String KEY_TIME_LIMIT = "time_limit";

    /**
     * Start and end halves of the default range, joined by File.separator in getTimeString.
     */
    public static final String DEFAULT_TIME_START = "00/00";
    public static final String DEFAULT_TIME_END = "00/00";
    /**
     * Returned by getTimeString in place of any range while the time limit is closed.
     */
    public static final String VALUE_TIME_NO_LIMIT = "have_no_limit";

    /**
     * MODE_MULTI_PROCESS asks Android to reload the file when another process has changed it, so a
     * flag saved in one process can be read in another; the lint suppression covers that inlined
     * constant.
     */
    @SuppressLint("InlinedApi")
    public static boolean getSettingClosed(Context context) {
        return SharePreferenceUtils.getBoolean(context, PUSH_SETTING, KEY_PUSH_CLOSED, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static void saveSettingClosed(Context context, boolean closed) {
        SharePreferenceUtils.saveBoolean(context, PUSH_SETTING, KEY_PUSH_CLOSED, closed, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static boolean getSoundClosed(Context context) {
        return SharePreferenceUtils.getBoolean(context, PUSH_SETTING, KEY_SOUND_CLOSED, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static void saveSoundClosed(Context context, boolean closed) {
        SharePreferenceUtils.saveBoolean(context, PUSH_SETTING, KEY_SOUND_CLOSED, closed, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static boolean getVibrateClosed(Context context) {
        return SharePreferenceUtils.getBoolean(context, PUSH_SETTING, KEY_VIBRATE_CLOSED, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static void saveVibrateClosed(Context context, boolean closed) {
        SharePreferenceUtils.saveBoolean(context, PUSH_SETTING, KEY_VIBRATE_CLOSED, closed, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static boolean getPrivateMsgSoundClosed(Context context) {
        return SharePreferenceUtils.getBoolean(context, PUSH_SETTING, KEY_PRIVATE_MSG_SOUND_CLOSED,  Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static void savePrivateMsgSoundClosed(Context context, boolean closed) {
        SharePreferenceUtils.saveBoolean(context, PUSH_SETTING, KEY_PRIVATE_MSG_SOUND_CLOSED, closed, Context.MODE_MULTI_PROCESS);
    }

    @SuppressLint("InlinedApi")
    public static String getTimeString(Context context) {
        String timeString;
        // The limit flag takes precedence: while it is closed the sentinel is returned even if a
        // range is stored, and that range stays saved for when the limit is reopened.
        if (getTimeLimitClosed(context)) {
            timeString = VALUE_TIME_NO_LIMIT;
        } else {
            timeString = SharePreferenceUtils.getString(context, PUSH_SETTING, KEY_TIME, Context.MODE_MULTI_PROCESS);
            // A missing or empty stored value becomes DEFAULT_TIME_START, File.separator,
            // DEFAULT_TIME_END; on Android, where the separator is "/", that gives "00/00/00/00".
            if (TextUtils.isEmpty(timeString)) {
                timeString = DEFAULT_TIME_START + File.separator + DEFAULT_TIME_END;
            }
        }
        return timeString;
    }

    @SuppressLint("InlinedApi")
    public static void saveTimeString(Context context, String timeString) {
        SharePreferenceUtils.saveString(context, PUSH_SETTING, KEY_TIME, timeString, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Unlike the other accessors, this and saveTimeLimitClosed call the SharePreferenceUtils
     * overloads that take no mode argument.
     */
    public static boolean getTimeLimitClosed(Context context) {
        return SharePreferenceUtils.getBoolean(context, PUSH_SETTING, KEY_TIME_LIMIT);
    }

    @SuppressLint("InlinedApi")
    public static void saveTimeLimitClosed(Context context, boolean closed) {
        SharePreferenceUtils.saveBoolean(context, PUSH_SETTING, KEY_TIME_LIMIT, closed);
    }
}
