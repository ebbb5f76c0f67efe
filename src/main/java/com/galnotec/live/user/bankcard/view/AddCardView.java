/*
 * Hosts a bank-card form in this layout and enables its next button only while all three checks
 * pass. The holder name must be non-empty, the ID field must pass VLTextUtils.isCard and the
 * card-number field must pass VLTextUtils.isBankCardNumber. One TextWatcher on all three fields
 * re-runs updateButtonState after every change, including text written by the setters. A tap on
 * the next button is forwarded to the AddBankCardNextListener, which can read the values through
 * the getters.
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

import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

@NBSInstrumented
public class AddCardView extends LinearLayout implements View.OnClickListener {
    private View rootView;
    private Button nextButton;
    private AddBankCardNextListener listener;

    private EditText holderNameEdit;
    private EditText bankCardEdit;
    private EditText idCardEdit;

    /**
     * Leaves all child views null, so the getters, setters and validation need the (Context,
     * AttributeSet) constructor.
     */
    public AddCardView(Context context) {
        super(context);
    }

    public AddCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views must exist before bindListeners attaches the watcher and click listener to them.
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.add_banknumber_next_btn:
                if (listener != null) {
                    // Only the next button is registered, and user taps reach it only while
                    // updateButtonState has it enabled.
                    listener.onNextClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setAddCardNextListener(AddBankCardNextListener listener) {
        this.listener = listener;
    }

    public String getHolderCardName() {
        return holderNameEdit.getText().toString();
    }

    public void setHolderCardName(String holderCardName) {
        this.holderNameEdit.setText(holderCardName);
    }

    public String getIdCardNumber() {
        return idCardEdit.getText().toString();
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardEdit.setText(idCardNumber);
    }

    public String getBankCardNumber() {
        return bankCardEdit.getText().toString();
    }

    /**
     * Writes the bank card field that getBankCardNumber reads, and the watcher then re-checks the
     * button.
     */
    public void setHolderCardNumber(String bankCardNumber) {
        this.bankCardEdit.setText(bankCardNumber);
    }

    private <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    private void initViews() {
        // Inflated with this as the root, so rootView is this view and the ids are looked up among
        // its new children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bankkcard, this);
        holderNameEdit = findView(R.id.cardholder);
        idCardEdit = findView(R.id.id_cardnumber);
        bankCardEdit = findView(R.id.bank_cardnum);
        nextButton = findView(R.id.add_banknumber_next_btn);

        // Starts disabled until an edit passes all three checks.
        nextButton.setEnabled(false);
    }

    private void bindListeners() {
        holderNameEdit.addTextChangedListener(watcher);
        bankCardEdit.addTextChangedListener(watcher);
        idCardEdit.addTextChangedListener(watcher);
        nextButton.setOnClickListener(this);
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
        // Every check must pass: for example, a valid ID and card number with an empty holder name
        // still disables the button.
        if (VLTextUtils.isCard(idCardEdit.getText().toString())
                && VLTextUtils.isBankCardNumber(bankCardEdit.getText().toString())
                && !VLTextUtils.isEmpty(holderNameEdit.getText().toString())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public interface AddBankCardNextListener {
        void onNextClick();
    }

}
