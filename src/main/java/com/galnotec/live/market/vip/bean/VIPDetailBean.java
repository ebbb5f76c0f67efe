/*
 * Bean holding a user's noble status as parsed from the detail response. It has the current and
 * next level names, growth values, end date, a gift-claim flag and the ids of granted rights. A
 * few methods turn the raw numbers into booleans or display text.
 */
package com.galnotec.live.market.vip.bean;

import com.galnotec.live.app.WboBean;

import java.util.ArrayList;

public class VIPDetailBean extends WboBean {
    private String nextName;// 下一等级vip名
    private String nickName;// 用户昵称
    private String avatar;// 头像
    private String name;// 用户vip名
    private int level;// 用户vip等级,0没有，6年费
    private long growth;// 成长值
    private long beforeGrowth;// 距离前一等级
    private long nextGrowth;// 距离下一等级
    private long returnGrowth;// 续费返还成长值
    private int nextLevel;// 下一等级
    private String endDate;// 结束时间
    /**
     * Kept as an int for parsing. isGet and setGet convert it to and from a boolean, and only 1
     * means claimed.
     */
    private int isGet;// 是否领过礼物 0没领，1领

    private ArrayList<Integer> rightList;// 具体有哪些服务

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNextName() {
        return nextName;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getLevel() {
        return level;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public boolean isGet() {
        return isGet == 1;
    }

    public void setGet(boolean isGet) {
        this.isGet = isGet ? 1 : 0;
    }

    public ArrayList<Integer> getRightList() {
        return rightList;
    }

    public long getGrowth() {
        return growth;
    }

    public long getBeforeGrowth() {
        return beforeGrowth;
    }

    public long getNextGrowth() {
        return nextGrowth;
    }

    public long getReturnGrowth() {
        return returnGrowth;
    }

    /**
     * Compares with 6, the annual tier named in the level field's note.
     */
    public boolean isMaxLevel() {
        return level == 6;
    }

    /**
     * @return 获取返还成长方string
     */
    public String getGrowthStr() {
        // Zero or negative return growth yields an empty string, so callers can append the result
        // without a check. A value of 50 gives ",送50点成长值".
        if (returnGrowth <= 0) {
            return "";
        } else {
            return ",送" + returnGrowth + "点成长值";
        }

    }

    /**
     * Any non-zero level counts as noble, including negative values.
     */
    public boolean isNoble() {
        return level != 0;
    }

}
