/*
 * Serializable row data for one user in an invite binding. InviteActivity hands instances to
 * InviteItemView.setData for a single searched or bound user, and lists of them to
 * InviteAdapter.setData for the bound-users list. It only has getters and setters, so unset fields
 * stay 0 or null.
 */
package com.galnotec.live.invite;

import java.io.Serializable;

/**
 * A user in an invite binding: who, how many users they have bound, and the income from them.
 */
public class BindUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private String nickName;
    private String avatar;
    /**
     * Stored and returned unchanged, with no range enforced here.
     */
    private int level;
    /**
     * The count of users this user has bound, held as an int.
     */
    private int number;
    /**
     * Income from the bound users, held as a long. No unit or scale is applied in this class.
     */
    private long income;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }
}
