/*
 * Holds the rewards in a package-visible list that classes of this package fill directly; the
 * getter returns that same live list.
 */
package com.rensano.android.main.event;

import com.android.frame.VLModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首充四档礼包的内容，由 ActivityListModel 拉到后存在这里。
 */
public class FirstRechargeModel extends VLModel {

	List<FirstRechargeReward> rewards = new ArrayList<FirstRechargeReward>();

	public List<FirstRechargeReward> getFirstRechargeRewards() {
		return rewards;
	}
}
