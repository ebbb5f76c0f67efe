/*
 * Carries one live room's host-side settings, permissions and stream addresses as plain strings,
 * with matching getters and setters and no logic of its own. Flag fields such as auc, guest, ms,
 * prc, pubc and vpc are strings too, so callers compare text like "1" rather than numbers. Any
 * field that is never set stays null.
 */
package com.rensano.android.bean;

public class PublicRoomHostBean {

	private String auc;// -授权关注主播，0 1
	private String guest;//游客 0 1
	private String liveBrocastId;//主播直播id
	/**
	 * Kept as text in the stated pattern; nothing here parses or checks it, so turning it into a
	 * date is left to the reader with a formatter for that pattern.
	 */
	private String liveStartTime;// 直播开始时间(格式：yyyy-MM-dd HH:mm)
	/**
	 * Nothing in this class applies that default: an instance not filled from data returns null
	 * from getLs, so reading code needs its own null handling to get landscape.
	 */
	private String ls;// ls=1 横屏 ls= 0 竖屏 ，默认是 1
	private String ms;// - '是麦上观众1 非0'
	/**
	 * Stored as one raw string, with splitting left to callers; for example "12,34".split(",")
	 * gives "12" and "34", while an empty string gives a single empty element.
	 */
	private String muc;//' 被禁言的用户，多个id用英文逗号隔开
	private String notice;// -房间公告
	private String nurl;// -房间海报
	/**
	 * pdid and presidentId are separate fields with the same described meaning; setting one leaves
	 * the other untouched.
	 */
	private String pdid;// -守护id
	private String pdlv;//'守护等级(0,普通用户、123为守护、45为皇家)',
	private String prc;// -攒经验房间，1是，0否
	private String presidentId;// -守护id
	private String province;// -省份信息
	private String pubc;// -免费聊天权限，1或0
	private String reurl;// - 主播视频反方向拉流地址
	private String rid;// 房间id
	/**
	 * unid and unionId are likewise independent, so code reading the union id must agree on which
	 * one the data fills.
	 */
	private String unid;// -工会id
	private String unionId;// -工会id
	private String unionName;// -工会名称
	private String vpc;// -VIP权限，1或0
	private String welcome;// - 欢迎信息
	private String wurl;// -主播视频正方向拉流地址
	
	
	public String getAuc() {
		return auc;
	}
	public String getGuest() {
		return guest;
	}
	public String getLiveBrocastId() {
		return liveBrocastId;
	}
	public String getLiveStartTime() {
		return liveStartTime;
	}
	public String getLs() {
		return ls;
	}
	public String getMs() {
		return ms;
	}
	public String getMuc() {
		return muc;
	}
	public String getNotice() {
		return notice;
	}
	public String getNurl() {
		return nurl;
	}
	public String getPdid() {
		return pdid;
	}
	public String getPdlv() {
		return pdlv;
	}
	public String getPrc() {
		return prc;
	}
	public String getPresidentId() {
		return presidentId;
	}
	public String getProvince() {
		return province;
	}
	public String getPubc() {
		return pubc;
	}
	public String getReurl() {
		return reurl;
	}
	public String getRid() {
		return rid;
	}
	public String getUnid() {
		return unid;
	}
	public String getUnionId() {
		return unionId;
	}
	public String getUnionName() {
		return unionName;
	}
	public String getVpc() {
		return vpc;
	}
	public String getWelcome() {
		return welcome;
	}
	public String getWurl() {
		return wurl;
	}
	/**
	 * Setters store whatever reference they get, null included, with no checks or trimming.
	 */
	public void setAuc(String auc) {
		this.auc = auc;
	}
	public void setGuest(String guest) {
		this.guest = guest;
	}
	public void setLiveBrocastId(String liveBrocastId) {
		this.liveBrocastId = liveBrocastId;
	}
	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}
	public void setLs(String ls) {
		this.ls = ls;
	}
	public void setMs(String ms) {
		this.ms = ms;
	}
	public void setMuc(String muc) {
		this.muc = muc;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setNurl(String nurl) {
		this.nurl = nurl;
	}
	public void setPdid(String pdid) {
		this.pdid = pdid;
	}
	public void setPdlv(String pdlv) {
		this.pdlv = pdlv;
	}
	public void setPrc(String prc) {
		this.prc = prc;
	}
	public void setPresidentId(String presidentId) {
		this.presidentId = presidentId;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setPubc(String pubc) {
		this.pubc = pubc;
	}
	public void setReurl(String reurl) {
		this.reurl = reurl;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public void setVpc(String vpc) {
		this.vpc = vpc;
	}
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
	public void setWurl(String wurl) {
		this.wurl = wurl;
	}
	
	
}
