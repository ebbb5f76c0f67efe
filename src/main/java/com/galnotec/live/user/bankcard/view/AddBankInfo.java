/*
 * Hosts a bank-details form in this layout and keeps the next button enabled only while the
 * bank-name and sub-bank fields are non-empty and the phone field passes VLTextUtils.isMobileNO.
 * One shared TextWatcher on all three fields re-runs updateButtonState after every edit, including
 * text written through the setters. Clicks on the bank-name view and on the next button are passed
 * to the AddBankInfoListener, which can then read the entered values back through the getters.
 */
package com.galnotec.live.user.bankcard.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

@NBSInstrumented
public class AddBankInfo extends LinearLayout implements View.OnClickListener {
    private View rootView;
    /**
     * Null until setAddBankListener is called; until then clicks are dropped.
     */
    private AddBankInfoListener listener;

    private TextView masterBankView;
    private EditText subBankView;
    private EditText bankPhoneView;
    private Button nextButton;

    /**
     * This constructor inflates nothing and leaves every child view null, so the getters, setters
     * and click handling need the (Context, AttributeSet) constructor.
     */
    public AddBankInfo(Context context) {
        super(context);
    }

    public AddBankInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run first because bindListeners attaches to the views it looks up; the
        // watcher field is already set here because field initializers run after super returns.
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the bank-name view and the next button register this listener; any other id does
        // nothing, and the trace exit call still runs.
        switch (v.getId()) {
            case R.id.cardholder:
                if (listener != null) {
                    listener.onCardholderClick();
                }
                break;
            case R.id.add_banknumber_next_btn:
                if (listener != null) {
                    listener.onNextClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setAddBankListener(AddBankInfoListener listener) {
        this.listener = listener;
    }

    public String getMasterBankName() {
        return masterBankView.getText().toString();
    }

    public void setMasterBankName(String masterBankName) {
        this.masterBankView.setText(masterBankName);
    }

    public String getSubBankName() {
        return subBankView.getText().toString();
    }

    /**
     * Setting text fires the watcher, so the button state also follows values filled in by code.
     */
    public void setSubBankName(String subBankName) {
        this.subBankView.setText(subBankName);
    }

    public String getBankPhoneNumber() {
        return bankPhoneView.getText().toString();
    }

    public void setBankPhoneNumber(String bankPhoneNumber) {
        this.bankPhoneView.setText(bankPhoneNumber);
    }

    private <T> T findView(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment.
        return (T) rootView.findViewById(id);
    }

    private void initViews() {
        // With this as the root, the layout is attached here and inflate returns this, so rootView
        // is the view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bankkcard_info, this);

        masterBankView = findView(R.id.cardholder);
        subBankView = findView(R.id.id_cardnumber);
        bankPhoneView = findView(R.id.bank_cardnum);
        nextButton = findView(R.id.add_banknumber_next_btn);

        // Starts disabled until the watcher sees a change that passes the checks.
        nextButton.setEnabled(false);
    }

    private void bindListeners() {
        masterBankView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        masterBankView.addTextChangedListener(watcher);
        subBankView.addTextChangedListener(watcher);
        bankPhoneView.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    private void updateButtonState() {
        // All three checks must pass: for example, a bank name and a sub-bank name with an empty
        // phone field leave the button disabled.
        if (!VLTextUtils.isEmpty(subBankView.getText().toString())
                && !VLTextUtils.isEmpty(masterBankView.getText().toString())
                && VLTextUtils.isMobileNO(bankPhoneView.getText().toString())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public interface AddBankInfoListener {
        void onCardholderClick();

        void onNextClick();
    }
}
