/*
 * Shows the bound card and opens the binding screen on request, marked so that no withdrawal
 * screen follows the binding. The text starts from the intent extra and is refreshed on every
 * resume from the income model's bank status. A card bound in the meantime therefore shows when
 * the user comes back.
 */
package com.galnotec.live.user.bankcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.model.IncomeModel;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 选择银行卡: the card bound for withdrawals ("BANKINFO" is the card number in use), with a way to
 * bind another one.
 */
public class SelectBankCardActivity extends WboActivity {
    private CommonTitleView titleView;
    private TextView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bankinfo);
        titleView = (CommonTitleView) findViewById(R.id.select_bank_title);
        titleView.setTitle(R.string.select_bank_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cardView = (TextView) findViewById(R.id.select_bank_card);
        cardView.setText(getIntent().getStringExtra("BANKINFO"));
        findViewById(R.id.select_bank_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectBankCardActivity.this, BindingBankCardActivity.class);
                // true tells BindingBankCardActivity not to open withdrawal after binding.
                intent.putExtra("income_not_too_much", true);
                IntentUtils.startActivityWithDefaultAnim(SelectBankCardActivity.this, intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so it also covers returning from the
        // binding screen.
        new IncomeModel().loadBankStatus(new VLAsyncHandler<AuthORBankStatus>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                // Only bankState 1 replaces the text, shown as bank name, a space and card number.
                // Other states and failed loads keep the current text.
                if (success && getResult().bankState == 1) {
                    cardView.setText(getResult().bankName + " " + getResult().bankCardNum);
                }
            }
        });
    }
}
