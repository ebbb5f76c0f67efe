/*
 * Holds one entry of an award list, with user id, nickname, avatar and awards, and formats the
 * first two awards for display.
 */
package com.galnotec.live.activities.redbagbase.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class AwardBean extends WboBean {

    private long userId;
    private String nickName;
    private String avatar;
    private List<Award> awardList;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Formats the first award as goods name, "*" and count, so name "Rose" with count 3 gives
     * "Rose*3". A null or empty list, or a null entry, gives an empty string.
     */
    public String getAwardOne() {
        return awardList != null && awardList.size() > 0 && awardList.get(0) != null ? awardList.get(0).getGoodsName() + "*" + awardList.get(0).getCount() : "";
    }

    /**
     * Same as getAwardOne for the second award, so the list needs at least two entries.
     */
    public String getAwardTwo() {
        return awardList != null && awardList.size() > 1 && awardList.get(1) != null ? awardList.get(1).getGoodsName() + "*" + awardList.get(1).getCount() : "";
    }

    @Override
    public String toString() {
        return "AwardBean{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", awardList=" + awardList +
                '}';
    }
}
