/*
 * View callbacks the presenter calls with load results, purchase success or failures.
 */
package com.galnotec.live.market.carmarket.buycardialog.view;

import com.galnotec.live.market.carmarket.bean.BuyCarBean;

public interface IBuyCarDialog {

    void onBuyError(int state, int code, String error);

    void dismiss2();

    void showCarDetail(BuyCarBean car);
}
