/*
 * Holds one event that grants or removes the room admin role, and builds its display text from the
 * type. Target and actor are kept as plain id and name fields. The overridden getNickName returns
 * the target's name and getUserName returns the actor's. Note that setNickName sets the actor's
 * name, not the value getNickName returns.
 */
package com.galnotec.live.room.chat.chatbean.manage;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 设置管理员
 * 
 */
public class RoleManage extends PermissionsBean {
	private long time;// 时间
	private long targetId;// 被设置人ID
	private String targetNickName;// 被设置人
	private String nickName;// 设置人
	private long gagEndTime;// 禁言截至时间
	private int type;// 0或1 （0：移除管理员 1：设置管理员）
	/**
	 * None of this class's own getters read this field; the name getters use the string fields
	 * above.
	 */
	private UserRoomInfo user;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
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

	@Override
	public String getNickName() {
		// Same value as getTargetNickName; it is set through setTargetNickName.
		return targetNickName;
	}

	@Override
	public String getUserName() {
		return nickName;
	}

	/**
	 * Sets the value getUserName returns, not the one getNickName returns.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	/**
	 * Type 1 appends the set-as-admin wording, 0 appends the removed wording, and other values
	 * leave only the prefix.
	 */
	public String getShowMsg() {
		String str = "被";
		if (getType() == 1) {
			str += "设置为管理员";
		} else if (getType() == 0) {
			str += "取消了管理员";
		}
		return str;
	}

	public UserRoomInfo getUser() {
		return user;
	}

	public void setUser(UserRoomInfo user) {
		this.user = user;
	}

}
