/*
 * Bean for one entry of the close-friend rank. It pairs a ranked user's id, nickname, avatar and
 * levels with a star's id, nickname and avatar, and also holds the rank value and the popularity
 * counts. LoversModel builds a list of these by passing this class to
 * VLJsonParseUtils.parseJsonArray2List for the response's "list" array. Every field has a plain
 * getter and setter.
 */
package com.galnotec.live.rank.homerank.bean;

import com.galnotec.live.app.WboBean;

public class LoversInfo extends WboBean {
    private int sort;	//排名

    private String nickName; // 用户昵称

    private long userId; // 用户uid

    private int level; // 用户等级

    private String avatar; // 用户头像

    private int number; // 密友值

    private int broadLevel; //用户开播等级

    private long userIdStar; // 明星uid

    private String nickNameStar; // 明星昵称

    private String avatarStar; // 明星头像

    private int userLevel;  //用户上榜等级

    private int userLevelStar; //明星上榜等级

    private int userNumber; //上榜人气

    /**
     * Live status for the entry; nothing in this class checks or restricts its value.
     */
    private int liveState;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevelStar() {
        return userLevelStar;
    }

    public void setUserLevelStar(int userLevelStar) {
        this.userLevelStar = userLevelStar;
    }

    /**
     * No accessor validates or converts, so each field keeps exactly what the parser or a caller
     * set; unset ints read as 0 and unset strings as null.
     */
    public int getSort() {
		return sort;
	}
	
	public long getUserIdStar() {
		return userIdStar;
	}

	public String getNickNameStar() {
		return nickNameStar;
	}

	public int getBroadLevel() {
		return broadLevel;
	}

	public String getAvatarStar() {
		return avatarStar;
	}

	public long getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public int getLevel() {
		return level;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getNumber() {
		return number;
	}
	
	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setUserIdStar(long userIdStar) {
		this.userIdStar = userIdStar;
	}

	public void setNickNameStar(String nickNameStar) {
		this.nickNameStar = nickNameStar;
	}

	public void setBroadLevel(int broadLevel) {
		this.broadLevel = broadLevel;
	}

	public void setAvatarStar(String avatarStar) {
		this.avatarStar = avatarStar;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	public int getLiveState() {
		return liveState;
	}

	public void setLiveState(int liveState) {
		this.liveState = liveState;
	}
}
