/*
 * Read-only record of a medal expiry naming the user, medal and room; it has no setters, and its
 * medalId is an int where BadgeBean uses long.
 */
package com.galnotec.live.room.medal.bean;

import com.galnotec.live.app.WboBean;

public class MedalExpire extends WboBean {
	private long userId;
	private int medalId;
	private long roomId;

	public long getUserId() {
		return userId;
	}

	public int getMedalId() {
		return medalId;
	}

	public long getRoomId() {
		return roomId;
	}
}
