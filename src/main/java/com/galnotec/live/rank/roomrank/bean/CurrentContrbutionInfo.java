/*
 * Pairs a contributed amount with the contributing user's room info, and converts the pair into a
 * ContributionInfo for the shared ranking lists.
 */
package com.galnotec.live.rank.roomrank.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

public class CurrentContrbutionInfo extends WboBean {
	
	private long amount;
	private UserRoomInfo user;
	
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public UserRoomInfo getUser() {
		return user;
	}
	public void setUser(UserRoomInfo user) {
		this.user = user;
	}
	
	/**
	 * Copies id, names, gender, both levels, avatar and amount; weight, broadLevel and the other
	 * fields stay 0 or null. A null user makes this throw.
	 */
	public ContributionInfo getContributionInfo(){
		ContributionInfo info = new ContributionInfo();
		info.setUserId(user.getUserId());
		info.setNickName(user.getNickName());
		info.setGender(user.getGender());
		info.setLevel(user.getLevel());
		info.setUserLevel(user.getUserLevel());
		info.setAmount(amount);
		info.setAvatar(user.getAvatar());
		return info;
	}
	
}
