/*
 * Lets a logged-in user top up. The page shows the stored user id and balance, and either one of
 * six preset amounts or a typed amount opens PaymentSortActivity with that amount in the "money"
 * extra. One shared ChargeClickListener handles the presets, submit and back, telling them apart
 * by view identity and id. A ChargeSizeChangedListener on the root layout hides the preset block
 * while the page is shorter than before, such as when the keyboard is up. Any child result with
 * result code 101 closes this page too.
 */
package com.rensano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.bean.User_;
import com.rensano.android.ui.base.BaseFragmentActivity;
import com.rensano.android.utils.SaveUserInfoUtils;
import com.rensano.android.views.AdjustLinearLayout;

public class ChargeActivity extends BaseFragmentActivity {
    private TextView titleView;
    private RelativeLayout backLayout;
    private TextView userIdView;
    private TextView moneyView;
    private Button submitButton;
    private RelativeLayout contentLayout;
    private AdjustLinearLayout rootLayout;
    private User_ user;

    private View.OnClickListener clickListener;

    @Override
    protected void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        titleView.setText("充值中心");
        userIdView = (TextView) findViewById(R.id.charge_user_id);
        moneyView = (TextView) findViewById(R.id.charge_user_money);
        submitButton = (Button) findViewById(R.id.charge_submit);
        amountEdit = (EditText) findViewById(R.id.charge_edit);
        rootLayout = (AdjustLinearLayout) findViewById(R.id.all);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        // ChargeClickListener pairs these six layouts with AMOUNTS by position, so pay_option_1
        // opens 1 and pay_option_6 opens 500.
        payOption1Layout = (RelativeLayout) findViewById(R.id.pay_option_1_layout);
        payOption2Layout = (RelativeLayout) findViewById(R.id.pay_option_2_layout);
        payOption3Layout = (RelativeLayout) findViewById(R.id.pay_option_3_layout);
        payOption4Layout = (RelativeLayout) findViewById(R.id.pay_option_4_layout);
        payOption5Layout = (RelativeLayout) findViewById(R.id.pay_option_5_layout);
        payOption6Layout = (RelativeLayout) findViewById(R.id.pay_option_6_layout);
    }

    @Override
    protected void addListener() {
        clickListener = new ChargeClickListener(this);

        // The root layout reports its size changes here, and the listener shows or hides
        // contentLayout in response.
        rootLayout.addOnSizeChangedListener(new ChargeSizeChangedListener(this));

        payOption1Layout.setOnClickListener(clickListener);
        payOption2Layout.setOnClickListener(clickListener);
        payOption3Layout.setOnClickListener(clickListener);
        payOption4Layout.setOnClickListener(clickListener);
        payOption5Layout.setOnClickListener(clickListener);
        payOption6Layout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a stored, logged-in user is handed to UpdateUserInfo; with no login nothing happens
        // here.
        User_ u = SaveUserInfoUtils.isUserLogin(ChargeActivity.this);
        if (u != null) {
            SaveUserInfoUtils.UpdateUserInfo(u, this);
        }
    }


    @Override
    protected void onResume() {
        // Runs on every return to the page, such as after the payment page closes, so the id and
        // balance show the stored user's current values. With no login, both views keep their
        // layout text.
        user = SaveUserInfoUtils.isUserLogin(ChargeActivity.this);
        if (user != null) {
            userIdView.setText(user.getUser_id());
            if (!"0".equals(user.getMoney())) {
                moneyView.setText(user.getMoney());
            } else {
                moneyView.setText("0");
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    EditText amountEdit;
    RelativeLayout payOption1Layout, payOption2Layout, payOption3Layout, payOption4Layout, payOption5Layout, payOption6Layout;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_charge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any child that finishes with 101
        // also closes the recharge page.
        switch (resultCode) {
            case 101:
                finish();
                break;
        }
    }

    /**
     * The six amounts (1, 10, 50, 100, 300, 500) and submit (the typed amount) open the pay page
     * with the amount; back closes the page.
     */
    static class ChargeClickListener implements View.OnClickListener {
        private static final String[] AMOUNTS = { "1", "10", "50", "100", "300", "500" };
        private final ChargeActivity activity;

        ChargeClickListener(ChargeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            RelativeLayout[] options = { activity.payOption1Layout, activity.payOption2Layout, activity.payOption3Layout,
                    activity.payOption4Layout, activity.payOption5Layout, activity.payOption6Layout };
            // Views are matched by identity; a click on the third option, for example, opens the
            // payment page with "50".
            for (int i = 0; i < options.length; i++) {
                if (v == options[i]) {
                    openPaymentSort(AMOUNTS[i]);
                    return;
                }
            }
            if (v.getId() == R.id.charge_submit) {
                String amount = activity.amountEdit.getText().toString().trim();
                // Accepts 1 to 7 digits with no leading zero, so 1 through 9999999 pass. Inputs
                // such as "0", "05", "1.5" or an empty field show the toast. Surrounding spaces
                // are trimmed first, so " 300 " passes as "300".
                if (!amount.matches("[1-9][0-9]{0,6}")) {
                    activity.showToast("请输入正确的金额");
                } else {
                    openPaymentSort(amount);
                }
            } else {
                // Reached only by backLayout, the one other view that addListener gives this
                // listener.
                activity.finish();
            }
        }

        private void openPaymentSort(String amount) {
            // Uses request code 0; the amount stays a string, such as "300".
            activity.startActivityForResult(new Intent(activity, PaymentSortActivity.class).putExtra("money", amount), 0);
        }
    }

    /** The keyboard up (the page shrinks), the amounts hide to leave room; down, they show. */
    static class ChargeSizeChangedListener implements AdjustLinearLayout.OnSizeChangedListener {
        private final ChargeActivity activity;

        ChargeSizeChangedListener(ChargeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // An old height of 0 marks the first layout and is skipped. After that, a drop from
            // 1800 to 1000 hides the presets, and a rise back to 1800 shows them.
            if (oldh > 0) {
                activity.contentLayout.setVisibility(h < oldh ? View.GONE : View.VISIBLE);
            }
        }
    }
}
