/*
 * Callbacks a withdrawal screen exposes: getters supply the bank id, account, requested amount,
 * cash amount text and balance, while the remaining methods show bank status, progress, loading or
 * empty states and close the screen.
 */
package com.galnotec.live.user.withdrawcash.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.income.bean.AuthORBankStatus;

public interface IWithDrawCashView extends IWoboView {

    public String getBankGuid();

    public Context getActivityContext();

    public void showBankStatus(AuthORBankStatus status);

    public void showProgress(boolean show);

    public String getAccount();

    public long getWithdrawAmount();

    public String getCashAmount();

    void finish();

    void showEmpty();

    void showLoading();

    public long getBalance();

    void hideLoading();
}
