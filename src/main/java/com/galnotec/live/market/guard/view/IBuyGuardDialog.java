package com.galnotec.live.market.guard.view;

import com.galnotec.live.market.guard.bean.BuyGuardBean;

/**
 * The guard purchase dialog as BuyGuardPresenter and its openers see it.
 */
public interface IBuyGuardDialog {

    void setOnActionListener(OnActionBuyGuardListener listener);

    void showGoods(BuyGuardBean bean);

    /** The balance (plus 秀钻 when chosen) does not cover the price. */
    void showNotEnough();

    void onPurchased(boolean success);

    void onBuyError(int code, String error);

    interface OnActionBuyGuardListener {
        void onPurchased(boolean success);

        /** The user chose to charge because the balance is too low. */
        void onBuyClick();
    }
}
