/*
 * Contract for market requests: loading the guard goods and buying a guard, each reporting its
 * outcome through an async handler.
 */
package com.galnotec.live.market.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.market.guard.bean.BuyGuardBean;

public interface IMarketModel
{

	public void loadGuardGoods(VLAsyncHandler<BuyGuardBean> callback);

	public void buyGuard(long starId, long goodsId, long roomId,
						 String uid, boolean useBeans, int cardId, VLAsyncHandler<Boolean> callBack);

}
