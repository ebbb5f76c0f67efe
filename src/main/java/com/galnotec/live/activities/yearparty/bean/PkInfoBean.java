/*
 * Parsed from the "PkInfo" message, holds both sides of a PK: the plain fields describe the user
 * side and the target-prefixed fields the opposing side, each with id, name, avatar, vote amount,
 * level and top-five list. PkInfoView keeps one instance and writes amounts, levels, lists and the
 * countdown back into it, and PkTopFiveDialog reads the same instance when it is bound.
 */
package com.galnotec.live.activities.yearparty.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

import java.util.List;

public class PkInfoBean extends WboBean {

    private long userId;
    private String nickName;
    private String avatar;
    private long amount;
    private List<PkTopFiveItemBean> top5;
    private long targetId;
    private String targetNickName;
    private String targetAvatar;
    private long targetAmount;
    private List<PkTopFiveItemBean> targetTop5;
    /**
     * Remaining time that PkInfoView formats and lowers by one every second until it reaches 0.
     */
    private int countdown;
    /**
     * PkInfoView reads a positive value as the winner's id, -1 as a draw and any other value as no
     * result yet.
     */
    private long winnerId;
    private int broadLevel;
    private int targetBroadLevel;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored value passed through WboImageUrlUtils.getImageUrl, so it can differ from
     * what setAvatar was given; the same holds for getTargetAvatar.
     */
    public String getAvatar() {
        return WboImageUrlUtils.getImageUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public List<PkTopFiveItemBean> getTop5() {
        return top5;
    }

    public void setTop5(List<PkTopFiveItemBean> top5) {
        this.top5 = top5;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getTargetAvatar() {
        return WboImageUrlUtils.getImageUrl(targetAvatar);
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public long getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(long targetAmount) {
        this.targetAmount = targetAmount;
    }

    public List<PkTopFiveItemBean> getTargetTop5() {
        return targetTop5;
    }

    public void setTargetTop5(List<PkTopFiveItemBean> targetTop5) {
        this.targetTop5 = targetTop5;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public long getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(long winnerId) {
        this.winnerId = winnerId;
    }

    /**
     * The accessor is named getBrocastLevel while the field is broadLevel; the target pair follows
     * the same naming.
     */
    public int getBrocastLevel() {
        return broadLevel;
    }

    public void setBrocastLevel(int brocastLevel) {
        this.broadLevel = brocastLevel;
    }

    public int getTargetBrocastLevel() {
        return targetBroadLevel;
    }

    public void setTargetBrocastLevel(int targetBrocastLevel) {
        this.targetBroadLevel = targetBrocastLevel;
    }
}
