/*
 * Opens the user's money screen and acts on it. Static helpers launch MineMoneyActivity either
 * from a fragment, for a result, or from any context. startCharge hands off to ChargePresenter,
 * and showExchangeDialog shows an exchange dialog preloaded with the current user's beans count.
 * The presenter keeps the view it was built with and one lazily created dialog for as long as it
 * lives.
 */
package com.galnotec.live.user.minemoney.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.minemoney.view.IMinMoneyView;
import com.galnotec.live.user.minemoney.view.MineMoneyActivity;
import com.galnotec.live.utils.IntentUtils;

public class MineMoneyPresenter extends Presenter {

    private IMinMoneyView view;
    private ExchangeDialog exchangeDialog;

    public MineMoneyPresenter(IMinMoneyView view) {
        this.view = view;
    }

    public static void startFromFragment(Fragment fromFragment, int requestCode) {
        Intent toIntent = new Intent(fromFragment.getContext(), MineMoneyActivity.class);
        IntentUtils.startFragmentActivityForResult(fromFragment, toIntent, true, requestCode);
    }

    public static void startFromContext(Context context) {
        Intent toIntent = new Intent(context, MineMoneyActivity.class);
        context.startActivity(toIntent);
    }

    public void startCharge(Activity activity) {
        ChargePresenter.startSelf(activity, 1);
    }

    /**
     * The dialog and its listener are fixed on the first call. Later calls reuse that dialog, so a
     * different listener or context passed then is ignored. The beans count is re-read from
     * UserModel and turned into text on every call, so each showing reflects the latest value.
     */
    public void showExchangeDialog(Context context, IExchangeView.OnExchangeListener onExchangeListener) {

        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(context);
            exchangeDialog.setOnExchangeListener(onExchangeListener);
        }
        exchangeDialog.setXiuzuanInfo(UserModel.getInstance().getUser().getBeans() + "", false);
        exchangeDialog.show();
    }
}
