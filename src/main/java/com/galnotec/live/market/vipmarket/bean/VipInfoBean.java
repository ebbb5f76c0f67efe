/*
 * Profile data for a VIP upgrade: user id, avatar, nickname, VIP level, amount and consumeStar,
 * all read-only through getters.
 */
package com.galnotec.live.market.vipmarket.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

public class VipInfoBean extends WboBean {

    private long userId;//用户id
    private String avatar;//用户头像
    private String nickName;//用户昵称
    private int vip;//vip等级
    private long amount;
    private int consumeStar;

    public long getUserId() {
        return userId;
    }

    /**
     * Returns the medium-size avatar URL built from the stored value, not the raw field.
     */
    public String getAvatar() {
        return WboImageUrlUtils.getAvatarMediumUrl(avatar);
    }

    public String getNickName() {
        return nickName;
    }

    public int getVip() {
        return vip;
    }

    public long getAmount() {
        return amount;
    }

    public int getConsumeStar() {
        return consumeStar;
    }
}
