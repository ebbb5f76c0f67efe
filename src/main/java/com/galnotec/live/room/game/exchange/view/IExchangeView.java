/*
 * View contract the exchange presenter calls: onExchangeSuccess after a successful exchange,
 * getContext to open the charge screen, plus the error display inherited from IWoboView.
 */
package com.galnotec.live.room.game.exchange.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.room.game.exchange.bean.ExchangeBean;

public interface IExchangeView extends IWoboView {
    void onExchangeSuccess(ExchangeBean bean);

    Context getContext();

    public interface OnExchangeListener {
        public void onExchange(long xiuzuanNum, long xiubiNum);
    }
}
