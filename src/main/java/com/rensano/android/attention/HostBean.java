/*
 * Serializable holder of one host's profile and guard data, with public fields filled in directly.
 * Most fields are strings; userId starts empty and the other fields start at their Java defaults.
 */
package com.rensano.android.attention;

import java.io.Serializable;

public class HostBean implements Serializable {
    /**
     * Fixed at 1, so serialized forms keep matching while this value is unchanged.
     */
    public static final long serialVersionUID = 1;

    public String userId="";
    public String img_path;

    public String Avatar;

    public int role;

    public String isvip;

    public String nick;

    public String live;

    public String status;

    public String broadLiveImg;

    /**
     * 背景图片版本号
     */
    public String imgVersion;

    public String simpleGiftCount;

    public String times;

    public String vipLevel;

    public String level;

    public String consumeLevel;

    public String lastWatchTime;

    public String familyName;

    public String roomId;

    public String familyIcon;

    public String coolNumber;

    public String upExp;

    public String liveRoom;

    public String tagsName;

    public String tagId;
    public int attentionFlag;
    public String flag;
    public int brocastValue;
    public String views;
    public int progress;// 主播经验进度

    public String broadId;
    public long startDate;
    /**
     * Milliseconds; GuardHostType subtracts the server's current time from it to get the days
     * left.
     */
    public long endDate;

    /**
     * True only when nick, views and flag are all non-null; a missing value in any one of them
     * gives false.
     */
    public boolean isNoNull() {
        return nick == null || views == null || flag == null ? Boolean.FALSE : Boolean.TRUE;
    }
}
