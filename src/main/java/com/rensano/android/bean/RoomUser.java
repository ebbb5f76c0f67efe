/*
 * Holds one live-room user's profile fields as strings and, being Serializable, can be written out
 * with Java serialization. Besides plain accessors it offers a readable toString for logging and a
 * static helper that builds a reduced copy with only a user's id and nickname.
 */
package com.rensano.android.bean;

import java.io.Serializable;

/**
 * 直播间用户类
 */
public class RoomUser implements Serializable{
	private String uw ; //用户魅力值
	private String uid ; //用户id
	private String rid ; //房间id
	private String unn ; //用户昵称
	private String urr ; //保留
	private String ucn ; //保留，用户头像
	private String cid ;//等级背景编码
	private String fmounturl ;//家族图标
	private String uvl ;
	private String ulv ;//用户等级 目前第一版分为 帝王 皇帝 贵族 乡绅 平民
	private String ufid ;
	private String ur ;
	private String blv ;
	
	public String getBlv() {
		return blv;
	}
	public String getCid() {
		return cid;
	}
	public String getFmounturl() {
		return fmounturl;
	}
	public String getRid() {
		return rid;
	}
	public String getUcn() {
		return ucn;
	}
	public String getUfid() {
		return ufid;
	}
	public String getUid() {
		return uid;
	}
	public String getUlv() {
		return ulv;
	}
	public String getUnn() {
		return unn;
	}
	public String getUr() {
		return ur;
	}
	public String getUrr() {
		return urr;
	}
	public String getUvl() {
		return uvl;
	}
	public String getUw() {
		return uw;
	}
	public void setBlv(String blv) {
		this.blv = blv;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setFmounturl(String fmounturl) {
		this.fmounturl = fmounturl;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setUcn(String ucn) {
		this.ucn = ucn;
	}
	public void setUfid(String ufid) {
		this.ufid = ufid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUlv(String ulv) {
		this.ulv = ulv;
	}
	public void setUnn(String unn) {
		this.unn = unn;
	}
	public void setUr(String ur) {
		this.ur = ur;
	}
	public void setUrr(String urr) {
		this.urr = urr;
	}
	public void setUvl(String uvl) {
		this.uvl = uvl;
	}
	public void setUw(String uw) {
		this.uw = uw;
	}
	/**
	 * Prints every field by name; unset fields appear as the text null, e.g. "uid=null".
	 */
	@Override
	public String toString() {
		return "RoomUser [uw=" + uw + ", uid=" + uid + ", rid=" + rid
				+ ", unn=" + unn + ", urr=" + urr + ", ucn=" + ucn + ", cid="
				+ cid + ", fmounturl=" + fmounturl + ", uvl=" + uvl + ", ulv="
				+ ulv + ", ufid=" + ufid + ", ur=" + ur + ", blv=" + blv + "]";
	}
	
	/**
	 * The user a chat line names, as handed to a click listener: a copy holding its id and name.
	 */
	public static RoomUser getUser(RoomUser user) {
		// Only uid and unn are carried over, so every other field of the copy is null, and later
		// changes to the copy do not touch the source. A null user throws NullPointerException at
		// the first getter call.
		RoomUser copy = new RoomUser();
		copy.setUid(user.getUid());
		copy.setUnn(user.getUnn());
		return copy;
	}
}
