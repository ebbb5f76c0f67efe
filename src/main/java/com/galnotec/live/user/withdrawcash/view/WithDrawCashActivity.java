/*
 * The presenter drives the page through IWithDrawCashView. showBankStatus stores the bank status
 * and fills in card and balance. Every text change and every status change calls
 * presenter.checkAmount, which answers through showProgress, showEmpty, showLoading or hideLoading
 * to set the hint and the submit button. bankStatus is the shared state: while it is null,
 * account, card id and balance read as null, null and 0, and submit stays off. Submitting disables
 * the button through showState until dismissDialog runs the check again.
 */
package com.galnotec.live.user.withdrawcash.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.withdrawcash.presenter.WithdrawCashPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 提现：host of WithdrawCashPresenter. Shows the bound bank card and the balance; the amount typed
 * is checked on each change (at least 100, a multiple of 100, not above the balance) and only a
 * valid amount can be submitted.
 */
public class WithDrawCashActivity extends WboActivity implements IWithDrawCashView {
    private CommonTitleView titleView;
    private TextView bankView;
    private TextView balanceView;
    private TextView hintView;
    private EditText amountEdit;
    private Button submitButton;
    private WithdrawCashPresenter presenter;
    /**
     * Set only by showBankStatus; every getter falls back to null or 0 while it is unset.
     */
    private AuthORBankStatus bankStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_cash);
        presenter = new WithdrawCashPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.withdrawcash_title);
        titleView.setTitle(R.string.wbo_withdraw_cash);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankView = (TextView) findViewById(R.id.withdraw_cash_num);
        balanceView = (TextView) findViewById(R.id.withdraw_cash_moeny);
        hintView = (TextView) findViewById(R.id.withdraw_cash_hint);
        amountEdit = (EditText) findViewById(R.id.withdraw_cash_amount);
        submitButton = (Button) findViewById(R.id.withdraw_cash_btn);
        // Off until a check has passed, so an empty field can never be submitted.
        submitButton.setEnabled(false);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the text set by the withdraw-all button.
                presenter.checkAmount();
            }
        });
        findViewById(R.id.withdraw_cash_all_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer division rounds the balance down to whole hundreds, e.g. 1234 / 100 *
                // 100 = 1200. Setting the text fires the watcher, which then checks that amount.
                amountEdit.setText(String.valueOf(getBalance() / 100 * 100));
            }
        });
        bankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBankCardSelect();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first keeps a second tap from sending the request again
                // while it runs.
                showState(0);
                presenter.submitWithdraw();
            }
        });
        presenter.unregisterMessages();
    }

    @Override
    public String getBankGuid() {
        return bankStatus == null ? null : bankStatus.rowguid;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showBankStatus(AuthORBankStatus status) {
        bankStatus = status;
        bankView.setText(status.bankName + " " + status.bankCardNum);
        balanceView.setText(String.valueOf(status.cashAmount));
        // An amount may have been typed before the status arrived, so it is checked again against
        // the new balance.
        presenter.checkAmount();
    }

    /**
     * false: the text is not a number; true: the amount can be withdrawn.
     */
    @Override
    public void showProgress(boolean show) {
        hintView.setText(show ? "" : getString(R.string.withdraw_cash_input_amount));
        // Even an amount that passes leaves submit off until a bank status is known.
        submitButton.setEnabled(show && bankStatus != null);
    }

    @Override
    public String getAccount() {
        return bankStatus == null ? null : bankStatus.bankCardNum;
    }

    /**
     * The amount to withdraw, as the presenter reads it.
     */
    @Override
    public long getWithdrawAmount() {
        try {
            // An empty, non-numeric or too long text throws NumberFormatException and reads as 0.
            return Long.parseLong(getCashAmount());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getCashAmount() {
        // Trimmed so leading or trailing spaces do not make the number parse fail.
        return amountEdit.getText().toString().trim();
    }

    /**
     * The amount is below 100.
     */
    @Override
    public void showEmpty() {
        hintView.setText(R.string.withdraw_cash_min);
        submitButton.setEnabled(false);
    }

    /**
     * The amount is not a multiple of 100.
     */
    @Override
    public void showLoading() {
        hintView.setText(R.string.withdraw_cash_hundreds);
        submitButton.setEnabled(false);
    }

    @Override
    public long getBalance() {
        return bankStatus == null ? 0 : bankStatus.cashAmount;
    }

    /**
     * The amount is above the balance.
     */
    @Override
    public void hideLoading() {
        hintView.setText(R.string.withdraw_cash_over_balance);
        submitButton.setEnabled(false);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        submitButton.setEnabled(false);
    }

    @Override
    public void dismissDialog() {
        // Re-running the check here, rather than enabling the button directly, turns submit back
        // on only if the amount is still valid.
        presenter.checkAmount();
    }
}
