/*
 * One entry of the list in DoubleElevenBean. It carries the same avatar, nickname and happiness
 * fields as that bean, with level in place of broadLevel and an added userId. Each field has a
 * plain getter and setter.
 */
package com.galnotec.live.activities.doubleeleven.bean;

import com.galnotec.live.app.WboBean;

/**
 * 双十一榜单上的用户
 */
public class UserBean extends WboBean {
    /**
     * An int here, unlike the long userId in ChildrenBean, so values beyond the int range cannot
     * be held.
     */
    private int userId;
    private String nickName;
    private String avatar;
    private int level;
    private int happyCount;
    private int happyTop;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getHappyCount() {
        return happyCount;
    }

    public void setHappyCount(int happyCount) {
        this.happyCount = happyCount;
    }

    public int getHappyTop() {
        return happyTop;
    }

    public void setHappyTop(int happyTop) {
        this.happyTop = happyTop;
    }
}
