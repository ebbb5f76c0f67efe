/*
 * Carries the income figures parsed from JSON; the presenter compares the minimum with the
 * withdrawable amount, and the details popup shows three totals.
 */
package com.galnotec.live.user.income.bean;

import com.galnotec.live.app.WboBean;

public class IncomeBean extends WboBean {
	/*** 最低提现金额 */
	public int cashCardinal;
	/*** 可提现佣金 */
	public long cashAmount;
	/*** 本月收入蜀豆 */
	public long totalBroadIngot;
	/*** 总绑定家族收入 */
	public long broadFamilyIngot;
	/*** 总绑定平台收入（上播奖励） */
	public long broadPlatformIngot;
	/*** 优惠券余额 */
	public long couponBalance;
}
