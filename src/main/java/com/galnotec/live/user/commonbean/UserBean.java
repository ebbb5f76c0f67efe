/*
 * User record that adds account balances (amount, couponBalance, beans, activityBeans), an
 * avatar-update flag, a first-recharge flag and noble helpers to the archive data of
 * UserArchivesBean.
 */
package com.galnotec.live.user.commonbean;

public class UserBean extends UserArchivesBean {
	private static final long serialVersionUID = 6472606172485424089L;

	private long amount; // 钻石
	private long couponBalance; // 乐币
	private int isUpdateAvatar;
	private long beans; // 欢乐豆
	private int isRecharge; // 是否首次充值获取欢乐豆
	private long activityBeans; // 活动获取欢乐豆

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getCouponBalance() {
		return couponBalance;
	}

	public void setCouponBalance(long couponBalance) {
		this.couponBalance = couponBalance;
	}

	public int getIsUpdateAvatar() {
		return isUpdateAvatar;
	}

	public void setIsUpdateAvatar(int isUpdateAvatar) {
		this.isUpdateAvatar = isUpdateAvatar;
	}

	public long getBeans() {
		return beans;
	}

	public void setBeans(long beans) {
		// -1 is ignored, so the old count stays; for example, after setBeans(50), calling
		// setBeans(-1) still leaves 50.
		if (beans != -1) {
			this.beans = beans;
		}
	}

	public int getIsRecharge() {
		return isRecharge;
	}

	public void setIsRecharge(int isRecharge) {
		this.isRecharge = isRecharge;
	}

	public long getActivityBeans() {
		return activityBeans;
	}

	public void setActivityBeans(long activityBeans) {
		this.activityBeans = activityBeans;
	}

	/**
	 * An isRecharge of 0 means the first recharge has not happened yet; releaseFirstCharge sets it
	 * to 1, so this then returns false.
	 */
	public boolean isFirstCharge() {
		return getIsRecharge() == 0;
	}

	public void releaseFirstCharge() {
		setIsRecharge(1);
	}

	/**
	 * The level the server sends as nobleLevel (kept by UserArchivesBean), which setNoble writes.
	 */
	@Override
	public int getNobleLevel() {
		return super.getNobleLevel();
	}

	public boolean isNoble(){
		// Any non-zero level counts as noble, including negative values.
		return getNobleLevel() != 0;
	}

	public void setNoble(int nobleLevel) {
		// Writes the same nobleLevel that getNobleLevel and isNoble read.
		setNobleLevel(nobleLevel);
	}
}
