/*
 * One reward tier parsed from the first-recharge reward list; awards holds the items shown for it.
 */
package com.rensano.android.main.event;

import java.io.Serializable;
import java.util.List;

public class FirstRechargeReward implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int level;//第几挡大礼包
	public String name;//名字
	public List<FirstRechargeRewardItem> awards;
}
