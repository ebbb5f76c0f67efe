/*
 * Data bean for one user's entry in a contribution ranking: profile fields, the contributed
 * amount, a weight and a broadcaster level, with plain getters and setters. The static sort orders
 * a list for display by amount plus weight, highest first. getNickname and setNickname are aliases
 * that read and write the same nickName field as getNickName and setNickName.
 */
package com.galnotec.live.rank.roomrank.bean;

import com.galnotec.live.app.WboBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContributionInfo extends WboBean {

	private int count;

	private int level;
	private String authInfo;
	private String signInfo;
	private String avatar;
	private String nickName;

	private int userLevel;
	private long amount;
	private int gender;
	private long userId;
	/**
	 * Added to amount when sorting, so it shifts an entry's place without changing the amount
	 * shown.
	 */
	private long weight;
	private long contribution;
	private long coolId;
	private int broadLevel;//主播等级！！！！！！！
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(String authInfo) {
		this.authInfo = authInfo;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickName() {
		return nickName;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public long getAmount() {
		return amount;
	}

	public int getGender() {
		return gender;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Reads the same field as getNickName; both spellings return the same value.
	 */
	public String getNickname() {
		return nickName;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * Writes the same field as setNickName, so whichever setter runs last wins.
	 */
	public void setNickname(String nickname) {
		this.nickName = nickname;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	/**
	 * Sorts the list in place in descending order of amount + weight; a null, empty or one-item
	 * list is returned untouched.
	 */
	public static void sort(List<ContributionInfo> list) {
		if (list == null || list.size() <= 1) {
			// 0或1个元素无需排序
		} else {
			// Collections.sort is stable, so entries with equal sums keep their incoming order.
			Collections.sort(list, new Comparator<ContributionInfo>() {
				public int compare(ContributionInfo lhs, ContributionInfo rhs) {
					return compareByAmountAndWeight(lhs, rhs);
				}

				public int compareByAmountAndWeight(
						ContributionInfo applyInfo,
						ContributionInfo applyInfo2) {
					// The key is the sum of amount and weight. For example, amount 5 and weight 3
					// give 8.
					long amount1 = applyInfo.getAmount()+applyInfo.weight;
					long amount2 = applyInfo2.getAmount()+applyInfo2.weight;
					// Returning 1 when the left sum is smaller puts larger sums first: sums of 10
					// and 8 put the 10 entry ahead.
					if (amount1 < amount2) {
						return 1;
					} else if (amount1 == amount2) {
						return 0;
					} else {
						return -1;
					}
				}
			});
		}
	}

	public long getWeight() {
		return weight;
	}

	public void setWeight(long weight) {
		this.weight = weight;
	}

	public long getContribution() {
		return contribution;
	}

	public void setContribution(long contribution) {
		this.contribution = contribution;
	}

	public long getCoolId() {
		return coolId;
	}

	public void setCoolId(long coolId) {
		this.coolId = coolId;
	}

	public int getBroadLevel() {
		return broadLevel;
	}

	public void setBroadLevel(int broadLevel) {
		this.broadLevel = broadLevel;
	}

}
