/*
 * Declares the asynchronous operations the VIP market screen needs: reading a user's VIP status,
 * listing VIP goods, buying or renewing, upgrading, claiming a gift package and reading the
 * upgrade balance. Every result arrives through the supplied handler.
 */
package com.galnotec.live.market.vipmarket.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.market.vipmarket.bean.VipBean;
import com.galnotec.live.market.vipmarket.bean.VipInfoBean;

public interface IVipMarketModel {

	public void getVipInfo(long userId, VLAsyncHandler<VipInfoBean> handler);

	public void getVipBean(VLAsyncHandler<VipBean> handler);

	/**
	 * The presenter passes typeCode 1 to open and 2 to renew, and passes isBeans as 1 or 0.
	 */
	public void openVip(long userId, String loginId, long goodsId,
			int typeCode, int isBeans, VLAsyncHandler<String> handler);

	public void getGiftPackage(long userId, String loginId,
			VLAsyncHandler<String> handler);

	public void upgradeVip(long userId, String loginId, int isBeans,
			VLAsyncHandler<String> handler);

	public void getUpgradeBalance(long userId, VLAsyncHandler<String> handler);
}
