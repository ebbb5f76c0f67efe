/*
 * Wraps one app-private SharedPreferences file, named by SP_NAME, behind a single shared instance
 * with typed get and put methods plus remove. Each method looks the file up again through getSp on
 * every call. Failures are printed and swallowed: reads fall back to the caller's default and
 * writes are dropped, so callers never see an exception from these methods.
 */
package com.android.frame.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.android.frame.VLApplication;

public class VLSharedPreferences {

    /**
     * Key names for callers to pass to the get and put methods; nothing in this class reads them
     * itself.
     */
    public final static String NEW_VERSION = "new_version";
    public final static String SHOW_SHARE = "showShare";
    public final static String GIFT_VERSION = "giftVersion";
    public final static String UPDATE = "sp_update";
    public final static String SHOW_GUIDE = "showGuide";

    private static final String SP_NAME = "xiu8";

    /**
     * Created eagerly when the class loads; getInstance only takes the synchronized syncInit path
     * if this field is null.
     */
    private static VLSharedPreferences instance = new VLSharedPreferences();

    private VLSharedPreferences() {
    }

    /**
     * Synchronized and checking null again, so two threads that both pass getInstance's first
     * check still create at most one instance.
     */
    private synchronized static void syncInit() {
        if (instance == null) {
            instance = new VLSharedPreferences();
        }
    }

    public static VLSharedPreferences getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    @SuppressWarnings("static-access")
    private SharedPreferences getSp() {
        // Looked up on every call rather than cached; MODE_PRIVATE keeps the file readable only by
        // this app.
        return VLApplication.getInstance().getSharedPreferences(SP_NAME,
                Activity.MODE_PRIVATE);
    }

    /**
     * Returns defValue when no SharedPreferences is available and also when the read throws; for
     * example, getInt on a key that holds a String raises ClassCastException, which is printed,
     * and defValue comes back.
     */
    public int getInt(String key, int defValue) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                return sp.getInt(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Each put opens its own Editor and calls commit, which writes to disk synchronously on the
     * calling thread, so several puts in a row mean several separate writes; commit's boolean
     * result is ignored.
     */
    public void putInt(String key, int value) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                Editor e = sp.edit();
                e.putInt(key, value);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLong(String key, long defValue) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                return sp.getLong(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                Editor e = sp.edit();
                e.putLong(key, value);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A key absent from the file yields defValue, which may itself be null for strings.
     */
    public String getString(String key, String defValue) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                return sp.getString(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                Editor e = sp.edit();
                e.putString(key, value);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                return sp.getBoolean(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                Editor e = sp.edit();
                e.putBoolean(key, value);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing a key that is not stored leaves the file unchanged; afterwards every getter returns
     * its default for that key.
     */
    public void remove(String key) {
        try {
            SharedPreferences sp = getSp();
            if (null != sp) {
                Editor e = sp.edit();
                e.remove(key);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
