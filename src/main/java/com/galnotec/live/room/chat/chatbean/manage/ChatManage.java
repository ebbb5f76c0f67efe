/*
 * Holds one mute or unmute event in a room and turns it into display text. The inherited name
 * getters are overridden so the shown nickname is the target's, taken from targetUser, and the
 * user name is the acting user's nickname, taken from user.
 */
package com.galnotec.live.room.chat.chatbean.manage;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 禁言
 * 
 */
public class ChatManage extends PermissionsBean {
	private long time;// 时间
	private UserRoomInfo targetUser;// 被禁言人
	private UserRoomInfo user;// 禁言人
	private long gagEndTime;// 禁言截至时间
	private int type;// 0或1 （0：禁言 1：解除禁言）

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public UserRoomInfo getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(UserRoomInfo targetUser) {
		this.targetUser = targetUser;
	}

	public UserRoomInfo getUser() {
		return user;
	}

	public void setUser(UserRoomInfo user) {
		this.user = user;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getGagEndTime() {
		return gagEndTime;
	}

	public void setGagEndTime(long gagEndTime) {
		this.gagEndTime = gagEndTime;
	}

	/**
	 * Appends to the fixed prefix by type: 1 adds the unmute wording, 0 adds the mute wording, and
	 * any other value returns the bare prefix.
	 */
	public String getShowMsg() {
		String str = "被管理员";
		if (getType() == 1) {
			str += "解除禁言";
		} else if (getType() == 0) {
			str += "禁言";
		}
		return str;
	}

	/**
	 * Reads through targetUser, so it must be set before this is called, or a NullPointerException
	 * follows.
	 */
	@Override
	public String getNickName() {
		return targetUser.getNickName();
	}

	/**
	 * Returns the acting user's nickname rather than a separate user name field, so user must be
	 * set first.
	 */
	@Override
	public String getUserName() {
		return user.getNickName();
	}

}
