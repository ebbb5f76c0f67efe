/*
 * Carries one ranked user's avatar, consumption level, contribution value, gender, nickname and
 * signature, plus an inherited userId; ContributionAdapter reads these getters to fill each row.
 */
package com.galnotec.live.contribution.bean;

import com.galnotec.live.user.commonbean.UserBaseBean;

/**
 * 模块说明:贡献值排行榜数据的实体
 */
public class ContributionInfoBean extends UserBaseBean {

    private static final long serialVersionUID = -1501583105443638457L;

    private String authInfo;
    private String signInfo; //个性签名

    private String avatar; // 头像
    private int consumeLevel; // 消费等级
    private long contribution; // 贡献值
    /**
     * ContributionAdapter treats 2 as female and 1 as male.
     */
    private int gender; // 性别
    private String nickName; // 昵称

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The grade accessors read and write consumeLevel; there is no separate grade field.
     */
    public int getGrade() {
        return consumeLevel;
    }

    public long getContribution() {
        return contribution;
    }

    public void setGrade(int grade) {
        this.consumeLevel = grade;
    }

    public int getGender() {
        return gender;
    }

    /**
     * userId is not declared here; these accessors expose the field inherited from the superclass.
     */
    public long getUserId() {
        return userId;
    }

    /**
     * getNickname and setNickname use the nickName field despite the different capitalization.
     */
    public String getNickname() {
        return nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setContribution(long contribution) {
        this.contribution = contribution;
    }
}
