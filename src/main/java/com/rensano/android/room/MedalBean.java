/*
 * Holds one medal and builds the text of its detail popup. get2Show branches on status. A lit
 * medal lists its expiry and the lighting user's nickname, which getUsernick reads from the
 * userinfo JSON string. An unlit medal lists its progress and validity text.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rensano.android.utils.JsonParseUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 勋章实体类。
 */
public class MedalBean implements Serializable {
    private static final long serialVersionUID = -6137049914323554438L;

    public int medalId;
    public String medalName;
    public int status;// 是否点亮。1 已点亮
    public int process;// 当前所完成的个数（未点亮）
    public int finishTotal;// 总个数（未点亮）
    public String finishDesc;// 点亮条件
    public String expDesc;// 有效期描述
    public long expire;// 到期时间（点亮）
    public String userinfo;// 点亮勋章使者 （点亮）

    /**
     * Every line but the last ends in a newline; the lit branch ends with the expiry or the
     * nickname, the unlit branch with the validity text.
     */
    @SuppressLint("SimpleDateFormat")
    public String get2Show() {
        StringBuffer sb = new StringBuffer("");
        sb.append("点亮条件:");
        sb.append(finishDesc + "");
        sb.append("\n");

        sb.append("当前进度:");
        if (status == 1) {
            sb.append("已点亮");
            sb.append("\n");
            sb.append("到期时间:");
            long time2Show = this.expire;
            // expire is read as milliseconds since the epoch and printed in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(time2Show);
            String time = sdf.format(date);
            sb.append(time);
            String usernick = getUsernick();
            if (!TextUtils.isEmpty(usernick)) {
                sb.append("\n");
                sb.append("点亮大使:");
                sb.append(usernick);
            }
        } else {
            sb.append("未点亮");
            sb.append("\n");
            // The progress line is left out when no total is known; for example, process 2 and
            // finishTotal 5 print 2/5.
            if (this.finishTotal > 0) {
                sb.append("点亮进度:");
                sb.append(this.process + "/" + finishTotal);
                sb.append("\n");
            }
            sb.append("勋章时效:" + this.expDesc);
        }
        return sb.toString();
    }

    public String getLighten() {
        return finishDesc;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getUsernick() {
        JSONObject user = JsonParseUtils.getJSONObject(userinfo);
        return JsonParseUtils.getString(user, "nickName");
    }
}
