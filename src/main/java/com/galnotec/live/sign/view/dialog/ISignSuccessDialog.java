/*
 * Abstracts a popup that shows today's and extra reward lists.
 */
package com.galnotec.live.sign.view.dialog;

import com.galnotec.live.sign.bean.RewardBean;

import java.util.List;

public interface ISignSuccessDialog {

    void showRewards(List<RewardBean> todayRewards, List<RewardBean> extraRewards);

	void show();

}
