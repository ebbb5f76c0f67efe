/*
 * Runs the withdraw-cash screen. It loads the user's bank or authentication status through
 * IncomeModel, opens bank card selection, checks the typed amount, and submits the withdrawal
 * through WithDrawCashModel. A successful submit opens a success screen showing the amount and
 * account, then closes this screen. unregisterMessages reloads the bank status. The view supplies
 * every input (amount, account, bank guid and balance) at the moment each method runs.
 */
package com.galnotec.live.user.withdrawcash.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLNumberUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.bankcard.view.SelectBankCardActivity;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.model.IncomeModel;
import com.galnotec.live.user.withdrawcash.model.WithDrawCashModel;
import com.galnotec.live.user.withdrawcash.view.IWithDrawCashView;
import com.galnotec.live.user.withdrawcash.view.WithDrawCashActivity;
import com.galnotec.live.user.withdrawcash.view.WithDrawCashSuccessActivity;
import com.galnotec.live.utils.IntentUtils;

public class WithdrawCashPresenter extends Presenter {

    private IWithDrawCashView view;
    private IncomeModel incomeModel;
    private WithDrawCashModel withDrawCashModel;

    public WithdrawCashPresenter(IWithDrawCashView view) {
        this.view = view;
        withDrawCashModel = new WithDrawCashModel();
        incomeModel = new IncomeModel();
    }


    public void unregisterMessages() {
        loadBankStatus();
    }

    public void loadBankStatus() {
        view.showState(0);
        incomeModel.loadBankStatus(new VLAsyncHandler<AuthORBankStatus>(this, 0) {
            @Override
            protected void onResult(boolean suc) {
                if (suc) {
                    view.dismissDialog();
                    view.showBankStatus(getParam());
                } else {
                    view.showErrorMessage(0, getResultCode(), getResultMessage());
                    view.dismissDialog();
                }
            }
        });
    }


    public void openBankCardSelect() {
        Context context = view.getActivityContext();
        Intent intent = new Intent(context, SelectBankCardActivity.class);
        // The current account text is sent under the "BANKINFO" key so the selection screen
        // receives it.
        intent.putExtra("BANKINFO",view.getAccount());
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    public void submitWithdraw() {
        // Amount and account are read and captured before the request, so the success screen shows
        // what was submitted even if the fields change while the request is in flight.
        final long amount = view.getWithdrawAmount();
        final String account = view.getAccount();
        withDrawCashModel.withdraw(view.getBankGuid(), view.getWithdrawAmount(), new VLAsyncHandler<Boolean>(this, 0) {
            @Override
            protected void onResult(boolean suc) {
                if (suc) {
                    view.dismissDialog();
                    goToSuccess(amount, account);
                } else {
                    view.showErrorMessage(0, getResultCode(), getResultMessage());
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Passes the values under the "money" and "number" keys, then finishes the view once the new
     * screen has been started.
     */
    private void goToSuccess(long cash, String bankAmount) {
        Context context = view.getActivityContext();
        Intent intent = new Intent(context, WithDrawCashSuccessActivity.class);
        intent.putExtra("money", cash);
        intent.putExtra("number", bankAmount);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
        view.finish();
    }

    // 提现金额须不少于100、不超过余额且为100的整数倍
    public void checkAmount() {
        // Unparsable text becomes -1 through the default, and so does a typed "-1"; both take the
        // first branch.
        long amount = VLNumberUtils.valueOf2Long(view.getCashAmount(), -1L);
        if (amount == -1) {
            view.showProgress(false);
        } else if (amount < 100) {
            view.showEmpty();
        } else if (amount > view.getBalance()) {
            view.hideLoading();
        } else if (amount % 100 > 0) {
            view.showLoading();
        } else {
            view.showProgress(true);
        }
    }

    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, WithDrawCashActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }
}
