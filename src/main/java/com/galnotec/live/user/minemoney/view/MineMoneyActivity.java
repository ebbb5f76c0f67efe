/*
 * Shows the money of the user cached in UserModel: showMoney writes getAmount into the 秀币 text and
 * getBeans into the 秀钻 text, on each resume and after an exchange. Charge and exchange go through
 * MineMoneyPresenter, while income opens the income page directly. The presenter's error reports
 * reach handleServerError; its state and dialog calls do nothing here.
 */
package com.galnotec.live.user.minemoney.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.income.presenter.IncomePresenter;
import com.galnotec.live.user.minemoney.presenter.MineMoneyPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 我的财富：host of MineMoneyPresenter. Shows the 秀币 balance and the 秀钻; charge opens the charge
 * screen, exchange turns 秀钻 into 秀币 through the exchange dialog, income opens the host's income.
 */
public class MineMoneyActivity extends WboActivity implements IMinMoneyView {
    private CommonTitleView titleView;
    private TextView xiubiView;
    private TextView xiuzuanView;
    private MineMoneyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_money);
        presenter = new MineMoneyPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.mine_money_title);
        titleView.setTitle(R.string.mine_money_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xiubiView = (TextView) findViewById(R.id.mine_money_xiubi);
        xiuzuanView = (TextView) findViewById(R.id.mine_money_xiuzuan);
        findViewById(R.id.mine_money_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startCharge(MineMoneyActivity.this);
            }
        });
        findViewById(R.id.mine_money_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomePresenter.startSelf(MineMoneyActivity.this, 1);
            }
        });
        findViewById(R.id.mine_money_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished exchange hands back both new balances; they are written into the
                // cached user first so that showMoney reads the updated values.
                presenter.showExchangeDialog(MineMoneyActivity.this, new IExchangeView.OnExchangeListener() {
                    @Override
                    public void onExchange(long xiuzuanNum, long xiubiNum) {
                        UserBean user = UserModel.getInstance().getUser();
                        // xiuzuanNum goes to beans and xiubiNum to amount, matching how showMoney
                        // maps beans to the 秀钻 view and amount to the 秀币 view.
                        user.setBeans(xiuzuanNum);
                        user.setAmount(xiubiNum);
                        showMoney();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up balances that changed while another screen, such as
        // the charge screen, was on top.
        showMoney();
    }

    private void showMoney() {
        UserBean user = UserModel.getInstance().getUser();
        // Without a cached user the two views keep whatever text they had before.
        if (user != null) {
            xiubiView.setText(String.valueOf(user.getAmount()));
            xiuzuanView.setText(String.valueOf(user.getBeans()));
        }
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    /**
     * Left empty, so this screen shows no loading state or dialog for the presenter's requests.
     */
    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
