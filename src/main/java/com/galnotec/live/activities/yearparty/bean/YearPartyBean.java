/*
 * Flat data for the year-party ranking, parsed from the "Rank" message and handed whole to
 * YearPartyDialog.setPartyInfo. Later "Votes" and "RankDiff" events carry amount, integral,
 * matchRank and diff on their own and go to the dialog directly, so this object is not updated by
 * them.
 */
package com.galnotec.live.activities.yearparty.bean;

import com.galnotec.live.app.WboBean;

public class YearPartyBean extends WboBean {

    /**
     * An int here, while PkInfoBean keeps vote amounts as long.
     */
    private int amount;
    private int broadLevel;
    private int diff;
    private String nickName;
    private String matchRank;
    private String match;
    /**
     * Returned as stored; unlike PkInfoBean, the getter does not pass the avatar through
     * WboImageUrlUtils.
     */
    private String avatar;
    private String unionName;
    private int integral;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBroadLevel() {
        return broadLevel;
    }

    public void setBroadLevel(int broadLevel) {
        this.broadLevel = broadLevel;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMatchRank() {
        return matchRank;
    }

    public void setMatchRank(String matchRank) {
        this.matchRank = matchRank;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }


    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Lists all nine fields with String values in single quotes, e.g. YearPartyBean{amount=5,
     * broadLevel=2, ..., integral=0}.
     */
    @Override
    public String toString() {
        return "YearPartyBean{" +
                "amount=" + amount +
                ", broadLevel=" + broadLevel +
                ", diff=" + diff +
                ", nickName='" + nickName + '\'' +
                ", matchRank='" + matchRank + '\'' +
                ", match='" + match + '\'' +
                ", avatar='" + avatar + '\'' +
                ", unionName='" + unionName + '\'' +
                ", integral=" + integral +
                '}';
    }
}
