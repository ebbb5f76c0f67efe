/*
 * Holds one private message for display: its text, timestamp, a render type that defaults to 0, an
 * optional gift image URL, the sending and receiving users' room info, and a flag (false by
 * default) marking whether the current user sent it. Values are only stored and returned through
 * plain getters and setters with no checks, so any field never set stays null, 0 or false.
 */
package com.galnotec.live.room.privatechat.common.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

public class PrivateChatMsg extends WboBean {

	// 私信内容
	private String msg;
	// 时间
	private long time;
	// 渲染类型
	private int renderType = 0;
	// 礼物url
	private String giftUrl;
	// 发出私信者的信息
	private UserRoomInfo user;
	// 接受私信者的信息
	private UserRoomInfo targetUser;
	// 是不是自己
	private boolean isSelf = false;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getRenderType() {
		return renderType;
	}

	public void setRenderType(int renderType) {
		this.renderType = renderType;
	}

	public String getGiftUrl() {
		return giftUrl;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public UserRoomInfo getUser() {
		return user;
	}

	public void setUser(UserRoomInfo user) {
		this.user = user;
	}

	public UserRoomInfo getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(UserRoomInfo targetUser) {
		this.targetUser = targetUser;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

}
