/*
 * Extends the streamer record with room-specific values: currency count, chat mute permissions,
 * notice and welcome text, guild id and name, visitor display flag, level experience bounds, noble
 * level, follow flag, stream URL, weight, and co-host id and URL. Everything is stored as given;
 * only isFollow converts, counting 1 as followed.
 */
package com.galnotec.live.main;

public class UserHostBean extends HostBean {
		
	/**
	 * Serialized separately from HostBean's own id, so changes to this class's fields are judged
	 * against this value.
	 */
	private static final long serialVersionUID = 1L;
	private long thisCoupon;//虚拟货币数量
	private int thisNumber;
	private int publicChatLimit;//公聊禁言权限
	private int privateChatLimit;//私聊禁言权限
	// 房间通知 欢迎词 公会ID 公会名字 游客能否观看
	private String notice;
	private String welcome;
	private int familyId;
	private String familyName;
	//是否显示游客
	private int isVisitorShow;

	/**限制**/
	private long nowExp;//该等级最小经验
	private long nextExp;//该等级的最大经验	
	private int nobleLevel;//贵族等级
	private int isFollow;
	/**
	 * Public and behind accessors, so direct writes and setPullUrl reach the same field.
	 */
	public String pullUrl;//视频流的地址
	public int getNobleLevel() {
		return nobleLevel;
	}
	
	/**
	 * True only for 1; the raw code can be set but has no int getter.
	 */
	public boolean isFollow() {
		return isFollow == 1;
	}

	public String getPullUrl() {
		return pullUrl;
	}
	public int getThisNumber() {
		return thisNumber;
	}
	public long getThisCoupon() {
		return thisCoupon;
	}
	public void setThisCoupon(long thisCoupon) {
		this.thisCoupon = thisCoupon;
	}
	public void setThisNumber(int thisNumber) {
		this.thisNumber = thisNumber;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	public void setPullUrl(String pullUrl) {
		this.pullUrl = pullUrl;
	}
	public long getNowExp() {
		return nowExp;
	}
	public long getNextExp() {
		return nextExp;
	}
	public String getNotice() {
		return notice;
	}
	public String getWelcome() {
		return welcome;
	}
	public int getFamilyId() {
		return familyId;
	}
	public String getFamilyName() {
		return familyName;
	}
	
	/**
	 * Returned as stored, with no conversion to a flag, unlike isFollow.
	 */
	public int getIsVisitorShow() {
		return isVisitorShow;
	}
	
	public int getPublicChatLimit() {
		return publicChatLimit;
	}
	
	public int getPrivateChatLimit() {
		return privateChatLimit;
	}
	
	public void setNowExp(long nowExp) {
		this.nowExp = nowExp;
	}
	public void setNextExp(long nextExp) {
		this.nextExp = nextExp;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public void setIsVisitorShow(int isVisitorShow) {
		this.isVisitorShow = isVisitorShow;
	}
	public void setPublicChatLimit(int publicChatLimit) {
		this.publicChatLimit = publicChatLimit;
	}
	public void setPrivateChatLimit(int privateChatLimit) {
		this.privateChatLimit = privateChatLimit;
	}
	
	public long getWeight() {
		return weight;
	}

	public void setWeight(long weight) {
		this.weight = weight;
	}

	/**
	 * Public and declared after its accessors; its position does not affect its default of 0.
	 */
	public long weight;

	//主播连麦 粉丝连麦 相关id
	private long joinMicBroadId;//连麦广播ID
	public long getJoinMicBroadId() {
		return joinMicBroadId;
	}

	public void setJoinMicBroadId(long joinMicBroadId) {
		this.joinMicBroadId = joinMicBroadId;
	}

	/**
	 * Returns null until setJoinMicPullUrl is called.
	 */
	public String getJoinMicPullUrl() {
		return joinMicPullUrl;
	}

	public void setJoinMicPullUrl(String joinMicPullUrl) {
		this.joinMicPullUrl = joinMicPullUrl;
	}

	private String joinMicPullUrl;//连麦拉流地址
}
