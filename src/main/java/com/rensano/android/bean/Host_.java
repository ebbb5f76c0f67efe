/*
 * Serializable record for a host or room entry as used in lists: identity, room, live flags,
 * images, guild data, levels and gift counts. Nearly every value is kept as a String, except role,
 * brocastValue and attentionFlag, which are ints. It is plain data with getters and setters.
 * brocastValue is also public, so it can be written directly or through its setter.
 */
package com.rensano.android.bean;

import java.io.Serializable;

public class Host_ implements Serializable{
	
	
	/**
	 * Keeping this id at 1 lets earlier serialized forms still deserialize after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String img_path;//头像地址
	private String lastWatchTime;//上次观看时间
	private String userId;
	private String views;
	private String level;
	private String flag;//主播是否直播
	private String status;
	private String roomId;//房间号
	private String live;
	/**
	 * The field name starts with a capital letter; setAvatar assigns it without this because the
	 * parameter is named differently.
	 */
	private String Avatar;
	private String isvip;
	private String coolNumber;
	private String times;
	private String familyIcon;//公会图标
	private String familyName;//公会名字
	private String nick;
	private String broadLiveImg;
	private int role;
	
	
	private String consumeLevel;//用户等级
	private String simpleGiftCount;//送出的礼物数量
	public int brocastValue;
	/**
	 * An int that is 0 until set, so an unset value cannot be told apart from an explicit 0.
	 */
	private int attentionFlag;//是否关注主播
	
	
	public int getAttentionFlag() {
		return attentionFlag;
	}
	public String getAvatar() {
		return Avatar;
	}
	public String getBroadLiveImg() {
		return broadLiveImg;
	}
	public int getBrocastValue() {
		return brocastValue;
	}
	public String getConsumeLevel() {
		return consumeLevel;
	}
	public String getCoolNumber() {
		return coolNumber;
	}
	public String getFamilyIcon() {
		return familyIcon;
	}
	public String getFamilyName() {
		return familyName;
	}
	public String getFlag() {
		return flag;
	}
	public String getImg_path() {
		return img_path;
	}
	public String getIsvip() {
		return isvip;
	}
	public String getLastWatchTime() {
		return lastWatchTime;
	}
	public String getLevel() {
		return level;
	}
	public String getLive() {
		return live;
	}
	public String getNick() {
		return nick;
	}
	public int getRole() {
		return role;
	}
	public String getRoomId() {
		return roomId;
	}
	public String getSimpleGiftCount() {
		return simpleGiftCount;
	}
	public String getStatus() {
		return status;
	}
	public String getTimes() {
		return times;
	}
	public String getUserId() {
		return userId;
	}
	public String getViews() {
		return views;
	}
	public void setAttentionFlag(int attentionFlag) {
		this.attentionFlag = attentionFlag;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public void setBroadLiveImg(String broadLiveImg) {
		this.broadLiveImg = broadLiveImg;
	}
	public void setBrocastValue(int brocastValue) {
		this.brocastValue = brocastValue;
	}
	public void setConsumeLevel(String consumeLevel) {
		this.consumeLevel = consumeLevel;
	}
	public void setCoolNumber(String coolNumber) {
		this.coolNumber = coolNumber;
	}
	public void setFamilyIcon(String familyIcon) {
		this.familyIcon = familyIcon;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}
	public void setLastWatchTime(String lastWatchTime) {
		this.lastWatchTime = lastWatchTime;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLive(String live) {
		this.live = live;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setRole(int role) {
		this.role = role;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public void setSimpleGiftCount(String simpleGiftCount) {
		this.simpleGiftCount = simpleGiftCount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setViews(String views) {
		this.views = views;
	}

}
