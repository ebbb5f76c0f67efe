/*
 * Connects the buy dialog to the shared model instance from BuyCarModel.getInstance(). Each method
 * starts one asynchronous model call and routes its outcome back to the view. Any failure goes to
 * onBuyError with state 0 and the handler's error code and message.
 */
package com.galnotec.live.market.carmarket.buycardialog.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.market.carmarket.bean.BuyCarBean;
import com.galnotec.live.market.carmarket.buycardialog.model.BuyCarModel;
import com.galnotec.live.market.carmarket.buycardialog.model.IBuyCarModel;
import com.galnotec.live.market.carmarket.buycardialog.view.IBuyCarDialog;

/**
 * describe: 购买
 */
public class BuyCarPresenter extends Presenter {

    private IBuyCarDialog view;
    private IBuyCarModel model;

    public BuyCarPresenter(IBuyCarDialog view) {
        this.view = view;
        this.model = BuyCarModel.getInstance();
    }

    /**
     * goodsId comes from the chosen price tier and cardId is 0 when no discount card applies. On
     * success the view is only told to close, and the String result is never read.
     */
    public void buyCar(long goodsId, int cardId, boolean useBeans) {
        model.purchaseGoods(new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (!success) {
                    view.onBuyError(0, getErrorCode(), getErrorMessage());
                } else {
                    view.dismiss2();
                }
            }
        }, goodsId, cardId, useBeans);
    }


    /**
     * On success the loaded bean goes to showCarDetail, and that call is what finally makes the
     * buy dialog visible.
     */
    public void loadCarDetail(int carId) {
        model.loadBuyCar(new VLAsyncHandler<BuyCarBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (!success) {
                    view.onBuyError(0, getErrorCode(), getErrorMessage());
                } else {
                    view.showCarDetail(getResult());
                }
            }
        }, carId);
    }
}
