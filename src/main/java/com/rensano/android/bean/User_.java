/*
 * Holds one account's profile, balance, level and login data as fields with plain getters and
 * setters and no logic. Most values, even counts, money and levels, are strings, so callers parse
 * them themselves; only persent (a double) and flag (an int) are primitives. The class is
 * Serializable with a fixed serialVersionUID, so instances can be written with Java serialization
 * and read back by a compatible class.
 */
package com.rensano.android.bean;

import java.io.Serializable;

public class User_ implements Serializable {
	/**
	 * Keeping the id fixed at 1 lets data serialized before a field was added still be read;
	 * changing the number makes reading such data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String status ;
	private String  user_id;
	private String  nickname;
	private String  name;  //用户元名字
	private String  sex;   // 性别  0  music  1wuman
	private String  mobile;  //手机
	/**
	 * Counts and amounts such as money, exp, fansCount and upexp are text, and Integer.parseInt on
	 * them throws NumberFormatException for null, an empty string or a decimal like "10.5", so
	 * readers need to guard the parse.
	 */
	private String  money;   //金额
	private String intro;    //简介
	private String exp ;   //经验
	private String birthday;  //生日
	private String username ;  //昵称
	private String img_path ;  //头像
	private String member_level;  //vip等级  3 贵族
	private String broadcast_level;  //主播等级
	private String cool_number ; //靓号
	private String token ;
	private String role ;//用户角色 1**直播 2上传 3 管理  4 普通用户
	private String fansCount ;  //粉丝数
	private String carCount ; //座驾数
	private String attentionCount ; //关注数
	private String upexp ; //用来计算经验上限  除经验等级
	private String cardNum ; //门卡编码
	/**
	 * As a primitive double it reads 0.0 when the source leaves it out, so a missing value cannot
	 * be told apart from a real zero.
	 */
	private double persent ; //用户经验值下限百分比
	private String secureEmail;
	/**
	 * An unset flag reads 0, which matches none of the four login modes listed.
	 */
	private int flag;  //登录方式 1.新浪微博,2.腾讯微博,3.QQ联合 4.账号密码
	private String isvip;
	private String medal;  //勋章
	private String familyId;//家族
	private String liveRoomId;// 个人直播间id
	private String qq;
	
	
	public String getAttentionCount() {
		return attentionCount;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getBroadcast_level() {
		return broadcast_level;
	}
	public String getCarCount() {
		return carCount;
	}
	public String getCardNum() {
		return cardNum;
	}
	public String getCool_number() {
		return cool_number;
	}
	public String getExp() {
		return exp;
	}
	public String getFamilyId() {
		return familyId;
	}
	public String getFansCount() {
		return fansCount;
	}
	public int getFlag() {
		return flag;
	}
	public String getImg_path() {
		return img_path;
	}
	public String getIntro() {
		return intro;
	}
	public String getIsvip() {
		return isvip;
	}
	public String getLiveRoomId() {
		return liveRoomId;
	}
	public String getMedal() {
		return medal;
	}
	public String getMember_level() {
		return member_level;
	}
	public String getMobile() {
		return mobile;
	}
	public String getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public double getPersent() {
		return persent;
	}
	public String getQq() {
		return qq;
	}
	public String getRole() {
		return role;
	}
	public String getSecureEmail() {
		return secureEmail;
	}
	public String getSex() {
		return sex;
	}
	public String getStatus() {
		return status;
	}
	public String getToken() {
		return token;
	}
	public String getUpexp() {
		return upexp;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Setters store the given reference as is, null included, with no checks.
	 */
	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBroadcast_level(String broadcast_level) {
		this.broadcast_level = broadcast_level;
	}
	public void setCarCount(String carCount) {
		this.carCount = carCount;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setCool_number(String cool_number) {
		this.cool_number = cool_number;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}
	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}
	/**
	 * Any int is accepted; values outside 1 to 4 are stored unchanged.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}
	public void setLiveRoomId(String liveRoomId) {
		this.liveRoomId = liveRoomId;
	}
	public void setMedal(String medal) {
		this.medal = medal;
	}
	public void setMember_level(String member_level) {
		this.member_level = member_level;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPersent(double persent) {
		this.persent = persent;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public void setSecureEmail(String secureEmail) {
		this.secureEmail = secureEmail;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUpexp(String upexp) {
		this.upexp = upexp;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
