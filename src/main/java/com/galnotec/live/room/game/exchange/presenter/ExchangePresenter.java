/*
 * Connects the exchange dialog to ExchangeModel. exchange forwards the amount the user chose; on
 * success it updates the view first, then copies the returned amount and beans into the cached
 * user and saves it. On failure, one specific error code opens the charge screen instead of
 * showing the message.
 */
package com.galnotec.live.room.game.exchange.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.room.game.exchange.bean.ExchangeBean;
import com.galnotec.live.room.game.exchange.model.ExchangeModel;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

public class ExchangePresenter extends Presenter {
    private IExchangeView view;
    private ExchangeModel model;

    public ExchangePresenter(IExchangeView view) {
        this.view = view;
        model = new ExchangeModel();
    }

    public void exchange(String amount) {
        model.requestExchange(amount, new VLAsyncHandler<ExchangeBean>(this, 0) {
            @Override
            protected void handle(boolean isSucceed) {
                if (isSucceed) { // 成功
                    // The view is refreshed from the bean itself, so updating it before the user
                    // record is saved does not change what it shows.
                    view.onExchangeSuccess(getData());
                    ExchangeBean bean = getData();
                    UserModel userModel = UserModel.getInstance();
                    UserBean userBean = userModel.getUser();
                    // Writing the result into the stored user keeps later reads, such as
                    // ExchangeDialog.show refilling its labels, in step with the server result.
                    userBean.setAmount(bean.getAmount());
                    userBean.setBeans(bean.getBeans());
                    userModel.saveUser(userBean);
                } else { // 失败
                    // Error code 552020 is handled apart: rather than displaying an error, the
                    // user is sent to ChargeActivity using the view's context.
                    if (getErrorCode() == 552020) {
                        ChargeActivity.start(view.getContext());
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            }
        });
    }
}
