/*
 * Reads the market string that PackerNg builds into the APK. If there is none, it uses the
 * fallback "demo,3200,1". The string is split on commas into channel, pid and sid, in that order.
 */
package com.galnotec.live.app;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLAppInfo;
import com.mcxiaoke.packer.helper.PackerNg;

public class WboAppInfo extends VLAppInfo {
    /**
     * The string is split once, when the class loads. A market string with fewer than three
     * comma-separated fields makes getSid or getPid throw.
     */
    private static final String[] marketParts = PackerNg.getMarket(VLApplication.instance(), "demo,3200,1").split(",");

    public static String getPid() {
        return marketParts[1];
    }

    public static String getSid() {
        return marketParts[2];
    }

    public static String getFullInfo() {
        return appInfo() + "|pid=" + getPid() + "|sid=" + getSid();
    }

    public static String getProductId() {
        return "1002";
    }

    public static String getChannel() {
        return marketParts[0];
    }
}
