package com.galnotec.live.user.income.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.bean.IncomeBean;
import com.galnotec.live.user.income.presenter.IncomePresenter;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

/**
 * 我的收入：host of IncomePresenter. Shows the income and what can be withdrawn; withdrawing goes
 * through real-name auth and bank card binding first, as the presenter decides.
 */
public class IncomeActivity extends WboActivity implements IIncomeView {
    private CommonTitleView titleView;
    private View contentView;
    private DataExplaintionView explainView;
    private TextView totalView;
    private TextView cashView;
    private View detailsButton;
    private IncomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        presenter = new IncomePresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.income_title);
        titleView.setTitle(R.string.income_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = findViewById(R.id.income_content);
        explainView = (DataExplaintionView) findViewById(R.id.income_explain);
        totalView = (TextView) findViewById(R.id.income_total);
        cashView = (TextView) findViewById(R.id.income_cash);
        detailsButton = findViewById(R.id.income_details);
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getIncomeBean() != null) {
                    presenter.showIncomeDetails(presenter.getIncomeBean());
                }
            }
        });
        findViewById(R.id.income_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getIncomeBean() != null) {
                    presenter.loadBankStatus();
                }
            }
        });
        findViewById(R.id.income_withdraw_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openWithdrawDetails();
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unregisterMessages();
            }
        });
        presenter.unregisterMessages();
    }

    @Override
    public void showIncome(IncomeBean incomeBean) {
        totalView.setText(String.valueOf(incomeBean.totalBroadIngot));
        cashView.setText(String.valueOf(incomeBean.cashAmount));
    }

    @Override
    public void showBankStatus(AuthORBankStatus status) {
        presenter.openWithdrawCash();
    }

    @Override
    public void showDetailsWindow(IncomDetailsPopupWindow popView, IncomeBean incomeBean) {
        popView.setIncomeText(incomeBean);
        popView.showAsDropDown(detailsButton);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showMessage(String msg, int shortTime) {
        showToast(msg);
    }

    @Override
    public void showAuthPage() {
        presenter.openAuth();
    }

    @Override
    public void showBindBankCard() {
        presenter.openBindBankCard();
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    /**
     * 0 loading, 1 failed (tap to reload).
     */
    @Override
    public void showState(int state) {
        explainView.setShowType(state);
        explainView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        explainView.setVisibility(View.GONE);
    }
}
