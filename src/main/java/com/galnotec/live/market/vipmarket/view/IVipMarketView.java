/*
 * Lists the callbacks the VIP market presenter uses to show VIP info, goods, child items, messages
 * and the upgrade dialog. It also supplies the Context the presenter uses for string resources and
 * to launch the charge screen.
 */
package com.galnotec.live.market.vipmarket.view;

import android.content.Context;

import com.galnotec.live.market.vipmarket.bean.VipBean;
import com.galnotec.live.market.vipmarket.bean.VipChildBean;
import com.galnotec.live.market.vipmarket.bean.VipInfoBean;

import java.util.List;

public interface IVipMarketView {
	public void showVipInfo(VipInfoBean vipInfo);

	public void showMessage(String msg);

	public void showVipChildren(List<VipChildBean> vipChildrenBeans);

	public void showVipBean(VipBean vipBean);

	public void showVipDetail(VipBean vipBean);

	public void showUpgradeDialog(VipInfoBean vipInfo, long upgradeBalance);

	public Context getContext();
}
