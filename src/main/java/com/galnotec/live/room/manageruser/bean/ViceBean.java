/*
 * Carries a manager-permission change on top of the inherited permission fields: the acting user,
 * the affected user, a timestamp and an integer type. Both name getters are overridden to read
 * nicknames from these user objects.
 */
package com.galnotec.live.room.manageruser.bean;

import com.galnotec.live.room.chat.chatbean.manage.PermissionsBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

public class ViceBean extends PermissionsBean {
	private long time;
	private UserRoomInfo targetUser;
	private UserRoomInfo user;
	private int type;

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

	@Override
	public String getNickName() {
		// Returns the target user's nickname, so targetUser must be set first or this throws
		// NullPointerException.
		return targetUser.getNickName();
	}

	@Override
	public String getUserName() {
		// The user name is the acting user's nickname, not a user-name field; user must be
		// non-null.
		return user.getNickName();
	}
}
