/*
 * Contract the sign-in center screen implements so its presenter can close the host activity, draw
 * the calendar and sign-in summary, and pop up the reward dialog.
 */
package com.galnotec.live.sign.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.sign.bean.RewardBean;
import com.galnotec.live.sign.bean.SignCenterDetailBean;

import java.util.List;

public interface ISignCenterView extends IWoboView {

    void finish2();

    void showCalendar(SignCenterDetailBean data);

    void showSignInfo(SignCenterDetailBean data);

    void showRewardDialog(List<RewardBean> todayRewards,
                          List<RewardBean> extraRewards);

}
