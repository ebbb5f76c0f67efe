/*
 * Holds one streamer and room entry: tag, user, rating, level, live status and room details, and
 * is Serializable so it can be serialized as a whole. Many fields are public and also have
 * accessors, and both routes touch the same value. Room kind, verification, game launch, landscape
 * and co-host state are kept as int codes. The boolean helpers compare against exact values, so
 * any other code reads as false.
 */
package com.galnotec.live.main;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

import java.io.Serializable;
import java.util.List;

public class HostBean extends WboBean implements Serializable {

	/**
	 * Pinned so Java serialization matches across builds; a changed value makes deserializing
	 * older data throw InvalidClassException.
	 */
	private static final long serialVersionUID = -9020633835727039636L;
	/**
	 * 主播标签
	 */
	public int tagId;
	public String tagName;
	/**
	 * 用户信息
	 */
	public long userId;
	public String avatar;
	public String city;
	/** 用户回馈度 */
	public double scores;
	/**
	 * 勋章
	 */
	private List<Integer> medals;
	/**
	 * 活动
	 */
	private String familyPic;
	private String activityName;
	/**
	 * 等级
	 */
	public int grade;

	/** 麦上用户等级 */
	public int broadLevel;
	public String nickName;
	/**
	 * 直播
	 */
	public long roomId;
	public String liveTitle;
	public int number;
	public String times;
	public long liveTime;
	public String nextLiveTime;
	private String roomCover;
	private String roomDesc;
	private String roomName;
	private int roomFollow;// 1 认证房间
	private int roomFollowNumber;// 房间的人气值
	private int roomType;// 2 公开房 3 官方频道
	/** 打开游戏 */
	private int openGame;
	/**
	 * 直播状态
	 */
	public int liveState;
	/** 麦上用户是否可横屏显示 1、横屏 */
	private int isLandscape;
	/**
	 * 是否横屏显示
	 */
	public boolean getIsHor() {
		// Only 1 means landscape; 0 and every other value give false.
		return isLandscape == 1;
	}

	/**
	 * Static, so it returns the class constant rather than any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getRoomId() {
		return roomId;
	}

	public long getUserId() {
		return userId;
	}

	public int getBroadLevel() {
		return broadLevel;
	}

	public double getScores() {
		return scores;
	}

	public int getGrade() {
		return grade;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNumber() {
		return number;
	}

	public int getLiveState() {
		return liveState;
	}

	public long getLiveTime() {
		return liveTime;
	}

	public String getTimes() {
		return times;
	}

	public String getNextLiveTime() {
		return nextLiveTime;
	}

	public String getCity() {
		return city;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setBroadLevel(int broadLevel) {
		this.broadLevel = broadLevel;
	}

	public void setScores(double scores) {
		this.scores = scores;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setLiveState(int liveState) {
		this.liveState = liveState;
	}

	public void setLiveTime(long liveTime) {
		this.liveTime = liveTime;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setNextLiveTime(String nextLiveTime) {
		this.nextLiveTime = nextLiveTime;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Returns null until setMedals is called; the list is not copied, so changes the caller makes
	 * to it show through.
	 */
	public List<Integer> getMedals() {
		return medals;
	}

	public void setMedals(List<Integer> medals) {
		this.medals = medals;
	}

	public String getFamilyPic() {
		// Passes the raw value through WboImageUrlUtils.getFamilyActivityUrl; getFamilyPicPre
		// returns it unconverted.
		return WboImageUrlUtils.getFamilyActivityUrl(familyPic);
	}

	public String getFamilyPicPre() {
		return familyPic;
	}

	public String getActivityName() {
		return activityName;
	}

	/**
	 * 打开游戏
	 */
	public boolean openGame() {
		// True only when the code is exactly 1; an unset field defaults to 0, so it reads false.
		return openGame == 1;
	}

	/** 是否为公开房间（播） */
	public boolean isPublicRoom() {
		// Type 2 only; a type 3 room returns false here but true from isOfficialOrPublicRoom.
		return roomType == 2;
	}

	/** 是否为官方频道或公开房间 */
	public boolean isOfficialOrPublicRoom() {
		return roomType == 2 || roomType == 3;
	}

	/**
	 * 是否为官方频道
	 * 
	 * @return true：官方频道
	 */
	public boolean isOfficalRoom() {
		return roomType == 3;
	}

	/**
	 * Any int is accepted; values other than 2 and 3 make all three room-type checks false.
	 */
	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getRoomCover() {
		return roomCover;
	}

	public void setRoomCover(String roomCover) {
		this.roomCover = roomCover;
	}

	public int getRoomFollowNumber() {
		return roomFollowNumber;
	}

	public void setRoomFollowNumber(int roomFollowNumber) {
		this.roomFollowNumber = roomFollowNumber;
	}

	/**
	 * Raw code; isOfficalFllow is the boolean form.
	 */
	public int getRoomFollow() {
		return roomFollow;
	}

	public void setRoomFollow(int roomFollow) {
		this.roomFollow = roomFollow;
	}

	/**
	 * Raw code behind the three room-type checks.
	 */
	public int getRoomType() {
		return roomType;
	}

	/**
	 * 是否为认证房间
	 * 
	 * @return true:认证
	 */
	public boolean isOfficalFllow() {
		// Only roomFollow 1 counts as verified.
		return roomFollow == 1;
	}
	//带上mic连接有关的属性
	private int isJoinMic;
	/**
	 * Raw int; isMicConnect gives the boolean form.
	 */
	public int getIsJoinMic() {
		return isJoinMic;
	}

	public void setIsJoinMic(int isJoinMic) {
		this.isJoinMic = isJoinMic;
	}
	/**
	 * Reads through getIsJoinMic, so only 1 counts as connected.
	 */
	public boolean isMicConnect(){
		return getIsJoinMic()== 1;
	}

}
