/*
 * Plain holder of an avatar, a nickname, a level, two happiness numbers and a list of UserBean
 * entries. Each field has its own getter and setter, with no checks.
 */
package com.galnotec.live.activities.doubleeleven.bean;

import com.galnotec.live.app.WboBean;
import java.util.List;

/**
 * 双十一活动：主播的幸福值、排名和榜单
 */
public class DoubleElevenBean extends WboBean {
    private String avatar;
    private String nickName;
    private int broadLevel;
    private int happyCount;
    private int happyTop;
    private List<UserBean> list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBroadLevel() {
        return broadLevel;
    }

    public void setBroadLevel(int broadLevel) {
        this.broadLevel = broadLevel;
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

    /**
     * Returns the stored list itself, not a copy, and null until setList is called, so a caller
     * that iterates it must handle null.
     */
    public List<UserBean> getList() {
        return list;
    }

    public void setList(List<UserBean> list) {
        this.list = list;
    }
}
