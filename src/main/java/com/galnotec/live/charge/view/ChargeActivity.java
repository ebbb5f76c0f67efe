/*
 * Lets the user pick an amount and a way to pay, then starts a payment through ChargePresenter.
 * The chosen ChargeValueList is kept in selected. The presenter, given this activity as its view,
 * can read the choice back through getSelectedMoney, getChargeIndex and getHostActivity. The
 * status line shows paying for showState 0 and confirming for other states. It then shows paid via
 * refreshView or unpaid via dismissDialog, and errors clear it. refreshView also reloads the
 * charge info, so the balance follows a finished payment.
 */
package com.galnotec.live.charge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.charge.model.ChargeValueList;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 充值：host of ChargePresenter. Choose an amount in ChargeMoneyListView and a way to pay (1
 * Alipay, 2 WeChat), then pay. The status line tells whether the payment went through.
 */
public class ChargeActivity extends WboActivity implements IChargeView {
    private CommonTitleView titleView;
    private TextView balanceView;
    private TextView statusView;
    private ChargeMoneyListView moneyListView;
    private RadioGroup payTypeGroup;
    private ChargePresenter presenter;
    private ChargeValueList selected;

    public static void start(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context, new Intent(context, ChargeActivity.class));
    }

    public static void launch(Context context) {
        start(context);
    }

    /**
     * Delegates to startForResult, so the caller gets the result back under requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        IntentUtils.startActivityForResultWithAnim(activity, new Intent(activity, ChargeActivity.class), true, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        titleView = (CommonTitleView) findViewById(R.id.charge_title);
        titleView.setTitle(R.string.charge_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        balanceView = (TextView) findViewById(R.id.charge_balance);
        statusView = (TextView) findViewById(R.id.charge_status);
        moneyListView = (ChargeMoneyListView) findViewById(R.id.charge_money_list);
        moneyListView.setOnItemClickListener(new IChargeMoneyView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ChargeValueList chargeValue, int index) {
                // If the tapped item reports that it is not selected, the choice is cleared, and
                // the pay button then shows the choose-money toast.
                selected = chargeValue.getIsSelect() ? chargeValue : null;
            }
        });
        payTypeGroup = (RadioGroup) findViewById(R.id.charge_paytype);
        findViewById(R.id.charge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no amount chosen, the payment never starts.
                if (selected == null) {
                    showToastById(R.string.charge_choose_money);
                    return;
                }
                // The status shows paying before the presenter is asked to start.
                showState(0);
                presenter.startPayment();
            }
        });
        // Created after the listeners are set. The pay listener reads this field only on a later
        // tap, by which time it is assigned.
        presenter = new ChargePresenter(this);
        presenter.loadChargeInfo();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showChargeValues(List<ChargeValueList> list) {
        moneyListView.setData(list);
        moneyListView.refreshFirstCharge(true);
    }

    @Override
    public void showXiubiBalance(long data) {
        // data fills the format argument of charge_balance.
        balanceView.setText(getString(R.string.charge_balance, data));
    }

    @Override
    public double getSelectedMoney() {
        // 0 means no amount is chosen.
        return selected == null ? 0 : selected.getMoney();
    }

    @Override
    public int getChargeIndex() {
        // Only the WeChat button gives 2. Any other id gives 1, including -1 when nothing is
        // checked.
        return payTypeGroup.getCheckedRadioButtonId() == R.id.charge_wechat ? 2 : 1;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshView() {
        // Paid is shown first, then the charge info is loaded again so the balance and amounts
        // reflect the payment.
        statusView.setText(R.string.charge_paid);
        presenter.loadChargeInfo();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // The status is cleared before the shared WboActivity error handling runs.
        statusView.setText("");
        handleServerError(error, errorMessage);
    }

    /**
     * 0: paying; 1: the payment is being confirmed.
     */
    @Override
    public void showState(final int state) {
        // The presenter reports the payment result from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any state other than 0 shows the confirming text.
                statusView.setText(getString(state == 0 ? R.string.charge_paying : R.string.charge_confirming));
            }
        });
    }

    /**
     * Called when the payment ends. A completed payment is followed by refreshView, so until then
     * the status says it was not paid.
     */
    @Override
    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusView.setText(R.string.charge_unpaid);
            }
        });
    }
}
