/*
 * Loads the guard goods and sends a guard purchase for one host in one room, reporting each
 * outcome to an IBuyGuardDialog. starUserId and roomId are fixed at construction and go with every
 * purchase. buyGuard first checks the user's funds locally and calls the market model only when
 * they cover the price. Both model calls answer through a VLAsyncHandler, whose success flag
 * decides between the view's success method and its error method.
 */
package com.galnotec.live.market.guard.presenter;

import android.content.Context;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.market.guard.bean.BuyGuardBean;
import com.galnotec.live.market.guard.bean.GuardGoods;
import com.galnotec.live.market.guard.view.BuyGuardDialog;
import com.galnotec.live.market.guard.view.IBuyGuardDialog;
import com.galnotec.live.market.model.IMarketModel;
import com.galnotec.live.market.model.MarketModel;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

/**
 * 开通守护: loads the guard goods and buys one for a host in a room. A purchase the balance does not
 * cover is not sent; the dialog offers to charge instead.
 */
public class BuyGuardPresenter extends Presenter {
    private IBuyGuardDialog view;
    private IMarketModel model;
    private long starUserId;
    private long roomId;

    public BuyGuardPresenter(IBuyGuardDialog view, long starUserId, long roomId) {
        this.view = view;
        this.starUserId = starUserId;
        this.roomId = roomId;
        model = MarketModel.getInstance();
    }

    /**
     * Factory that returns the concrete BuyGuardDialog, which builds its own presenter with the
     * same host and room.
     */
    public static IBuyGuardDialog createDialog(Context context, long starUserId, long roomId) {
        return new BuyGuardDialog(context, starUserId, roomId);
    }

    public void loadGoods() {
        model.loadGuardGoods(new VLAsyncHandler<BuyGuardBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.showGoods(getResult());
                } else {
                    view.onBuyError(getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    /**
     * The price is paid from the balance (秀币), and with useBeans first from the 秀钻.
     */
    public void buyGuard(GuardGoods goods, boolean useBeans) {
        UserBean user = UserModel.getInstance().getUser();
        // Funds are the amount alone, or the amount plus beans when useBeans is set. For a price
        // of 600, an amount of 500 and 200 beans: with beans, 700 covers the price and the request
        // is sent; without beans, 500 falls short and showNotEnough is called.
        long money = user.getAmount() + (useBeans ? user.getBeans() : 0);
        // Uses strict greater-than, so a price exactly equal to the funds still goes through.
        if (goods.getPrice() > money) {
            view.showNotEnough();
            return;
        }
        // The login id is read at call time, so the purchase is made for whoever is logged in when
        // buy is pressed.
        model.buyGuard(starUserId, goods.getGoodsId(), roomId, LoginModel.getInstance().getLoginId(),
                useBeans, 0, new VLAsyncHandler<Boolean>(this, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            view.onPurchased(true);
                        } else {
                            view.onBuyError(getErrorCode(), getErrorMessage());
                        }
                    }
                });
    }
}
