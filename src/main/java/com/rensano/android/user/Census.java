/*
 * Builds a URL-encoded channel-statistics parameter from the fields of a Census. getDefaultSpreed
 * fills one with the app's channel pid and sid, the fixed source and validity constants, a fixed
 * IP address, the current user's room id and the source "Android", then returns its encoded
 * parameter.
 */
package com.rensano.android.user;

import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.utils.UserUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户渠道统计
 */
public class Census implements Serializable {
    private static final long serialVersionUID = 1342651740742393583L;

    public static final int SPREEDFROMID = 2; // 渠道来源ID
    public static final int VALID = 1; // 是否有效

    public String pid; // “渠道统计”第一部分
    public String sid; // “渠道统计”第二部分
    public int valid; // 是否有效
    public int spreedFromID; // 渠道ID
    public long ip; // 终端IP地址转换成的Long型
    public long roomId;
    public String source; // 请求来源

    /**
     * 拼接渠道统计参数并进行URL编码
     *
     * @return 编码后的参数，编码失败时为null
     */
    public String getParam() {
        // The fields are joined with "@" between a fixed prefix and suffix. A null String field
        // appears as "null", so pid "a" with sid null gives "a@null@...".
        String param = "11874@@@@@&spreed_param=" + pid + "@" + sid + "@" + spreedFromID + "@"
                + valid + "@" + ip + "@" + roomId + "@" + source + "@@@@@12345";
        String senced = null;
        try {
            // The whole string is encoded, so "@", "&" and "=" become %40, %26 and %3D. The method
            // returns null only if UTF-8 is unsupported.
            senced = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return senced;
    }

    public static String getDefaultSpreed() {
        Census spreed = new Census();
        spreed.pid = ((Xiu8Application) (Xiu8Application.instance())).appChannelPid();
        spreed.sid = ((Xiu8Application) (Xiu8Application.instance())).appChannelSid();
        spreed.spreedFromID = Census.SPREEDFROMID;
        spreed.valid = Census.VALID;
        // The IP is a fixed literal turned into a long, not the device's own address.
        spreed.ip = UserUtils.ipToLong("192.168.1.70");
        UserModel user = (UserModel) Xiu8Application.instance().getModel(UserModel.class);
        // The room id comes from the UserModel held by the application.
        spreed.roomId = user.ROOMID;
        spreed.source = "Android";
        return spreed.getParam();
    }
}
