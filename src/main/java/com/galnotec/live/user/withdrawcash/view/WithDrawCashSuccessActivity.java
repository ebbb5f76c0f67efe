/*
 * Confirmation screen after a withdrawal, showing an amount and a number read from the launching
 * intent. onCreate reads both extras before initViews writes them into the views. The confirm
 * button opens the income screen through IncomePresenter.startSelf and then finishes this one.
 */
package com.galnotec.live.user.withdrawcash.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.R;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.income.presenter.IncomePresenter;
import com.galnotec.live.view.CommonTitleView;

public class WithDrawCashSuccessActivity extends WboActivity {
    private CommonTitleView titleView;
    private Button submitButton;
    private TextView moneyView;
    private TextView numberView;

    private long money;
    private String number;

    private void initViews() {
        titleView = (CommonTitleView) findView(R.id.actWithDrawSuccessTitle);
        submitButton = (Button) findView(R.id.actWithDrawSuccessSureView);
        moneyView = (TextView) findView(R.id.actCashItemMoneyView);
        numberView = (TextView) findView(R.id.actWithDrawSuccessCashNumberView);
        // Both values are joined with an empty string to become text; a long money is shown as
        // plain digits.
        moneyView.setText(money + "");
        numberView.setText(number + "");
        titleView.setTitle(VLResourceUtils.getString(R.string.wbo_withdraw_cash));
    }


    private void initListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The income screen is started before finish, so closing this screen leaves the
               // user on income instead of returning here.
               IncomePresenter.startSelf(WithDrawCashSuccessActivity.this);
               finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw_cash_success);
        // A missing money extra gives 0, and a missing number extra leaves number null, which the
        // concatenation in initViews shows as the text null.
        money = getIntent().getLongExtra("money", 0l);
        number = getIntent().getStringExtra("number");
        initViews();
        initListeners();

    }
}
