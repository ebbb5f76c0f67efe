/*
 * Contract for buying goods and loading car purchase details. Each call answers asynchronously
 * through the given handler.
 */
package com.galnotec.live.market.carmarket.buycardialog.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.market.carmarket.bean.BuyCarBean;

public interface IBuyCarModel {
    void purchaseGoods(VLAsyncHandler<String> h, long goodsId, int type, boolean isUsePresents);
    void loadBuyCar(VLAsyncHandler<BuyCarBean> h, int carId);

}
