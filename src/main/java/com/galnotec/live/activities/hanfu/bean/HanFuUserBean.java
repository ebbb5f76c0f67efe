/*
 * Plain holder of three fields with a getter and setter each and no checks; nickName and
 * userAvatar start as null and pastryNumber as 0 until set.
 */
package com.galnotec.live.activities.hanfu.bean;

import com.galnotec.live.app.WboBean;

/**
 * 汉服活动的用户：昵称、头像和糕点数
 */
public class HanFuUserBean extends WboBean {
    private String nickName;
    private String userAvatar;
    private int pastryNumber;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getPastryNumber() {
        return pastryNumber;
    }

    /**
     * Any int is accepted, negative values included.
     */
    public void setPastryNumber(int pastryNumber) {
        this.pastryNumber = pastryNumber;
    }
}
