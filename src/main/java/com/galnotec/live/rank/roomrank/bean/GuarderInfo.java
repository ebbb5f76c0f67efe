/*
 * Data bean for one guardian in a room's guardian list, holding profile fields, a closeness value,
 * an online flag, a row type and a total page count. getCloseValueStr turns the closeness value
 * into a short display string in units of 10,000 or 10,000,000.
 */
package com.galnotec.live.rank.roomrank.bean;

import com.galnotec.live.app.WboBean;

import java.text.DecimalFormat;

public class GuarderInfo extends WboBean {

	/**
	 * Row types stored in type; a new bean is TYPE_COMMON until setType changes it.
	 */
	public static final int TYPE_COMMON = 1;
	public static final int TYPE_PLACEHOLDER = 2;
	public static final int TYPE_PARKING_ENTER = 3;

	private String avatar;
	private long userId;
	private String nickName;
	private int gender;
	private int level;
	private int nobleLevel;
	private long closeValue;
	/**
	 * Stored as an int; getOnline treats only 1 as online, and getOnlineNum returns the raw value.
	 */
	private int isOnline;
	private int type = TYPE_COMMON;
	private int totalPage;

	public int getNobleLevel() {
		return nobleLevel;
	}

	public int getGender() {
		return gender;
	}

	public int getLevel() {
		return level;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public long getCloseValue() {
		return closeValue;
	}

	/**
	 * Values below 10000, negatives included, are shown as plain digits, e.g. 9999 gives "9999".
	 */
	public String getCloseValueStr() {
		if (closeValue < 10000) {
			return String.valueOf(closeValue);
		} else if (closeValue < 10000000) {
			// Scales by 10,000 with one decimal: 12345 becomes 1.2345 and is formatted as "1.2"
			// before the suffix is added.
			float closeValue1 = closeValue / 10000F;
			DecimalFormat decimalFormat = new DecimalFormat("0.0");// 格式化小数
			String valueStr = decimalFormat.format(closeValue1);// 返回String格式
			return valueStr + "万";
		} else {
			// From 10,000,000 up the scale is 10,000,000: 15000000 becomes "1.5" before its
			// suffix.
			float closeValue1 = closeValue / 10000000F;
			DecimalFormat decimalFormat = new DecimalFormat("0.0");// 格式化小数
			String valueStr = decimalFormat.format(closeValue1);// 返回String格式
			return valueStr + "千万";
		}
	}

	public boolean getOnline() {
		return isOnline == 1;
	}

	public int getOnlineNum() {
		return isOnline;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setCloseValue(long closeValue) {
		this.closeValue = closeValue;
	}
	
}
