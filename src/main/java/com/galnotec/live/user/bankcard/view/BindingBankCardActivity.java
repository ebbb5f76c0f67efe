/*
 * Collects bank card details over two views on one screen and sends them to BindingBankCardModel,
 * with the parameters passed through the HTTP engine's secure builder. Each step's next button
 * checks that its own three fields are filled before moving on. The back button steps back from
 * the second view and finishes the screen from the first. The bank list is loaded once at start
 * and feeds the picker behind the bank row; until it arrives the picker does not open.
 */
package com.galnotec.live.user.bankcard.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.user.bankcard.model.BindingBankCardModel;
import com.galnotec.live.user.withdrawcash.presenter.WithdrawCashPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑定银行卡, in two steps: AddCardView (holder, id card and card number), then AddBankInfo (bank,
 * branch and phone). When the income already reaches the withdrawal minimum ("income_not_too_much"
 * false), the withdraw screen follows the binding.
 */
public class BindingBankCardActivity extends WboActivity {
    private CommonTitleView titleView;
    private AddCardView cardView;
    private AddBankInfo bankInfoView;
    private BindingBankCardModel model = new BindingBankCardModel();
    /**
     * Null until loadBankNames succeeds. It stays null if that call fails, and chooseBank then
     * does nothing.
     */
    private ArrayList<String> bankNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_or_card);
        titleView = (CommonTitleView) findViewById(R.id.bankcard_title);
        titleView.setTitle(R.string.bankcard_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the second view is shown, back returns to the first step instead of
                // leaving.
                if (bankInfoView.getVisibility() == View.VISIBLE) {
                    bankInfoView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        cardView = (AddCardView) findViewById(R.id.bankcard_card_view);
        bankInfoView = (AddBankInfo) findViewById(R.id.bankcard_info_view);
        cardView.setAddCardNextListener(new AddCardView.AddBankCardNextListener() {
            @Override
            public void onNextClick() {
                // All three first-step fields must be non-empty; otherwise a toast is shown and
                // the step does not change.
                if (TextUtils.isEmpty(cardView.getHolderCardName()) || TextUtils.isEmpty(cardView.getIdCardNumber())
                        || TextUtils.isEmpty(cardView.getBankCardNumber())) {
                    showToastById(R.string.bankcard_fill_all);
                    return;
                }
                cardView.setVisibility(View.GONE);
                bankInfoView.setVisibility(View.VISIBLE);
            }
        });
        bankInfoView.setAddBankListener(new AddBankInfo.AddBankInfoListener() {
            @Override
            public void onCardholderClick() {
                chooseBank();
            }

            @Override
            public void onNextClick() {
                bind();
            }
        });
        model.loadBankNames(new VLAsyncHandler<ArrayList<String>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    bankNames = getResult();
                }
            }
        });
    }

    private void chooseBank() {
        if (bankNames == null || bankNames.isEmpty()) {
            return;
        }
        // Copied to an array so the dialog rows and the click handler index the same names; which
        // is the tapped row.
        final String[] names = bankNames.toArray(new String[0]);
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bankInfoView.setMasterBankName(names[which]);
            }
        }).show();
    }

    private void bind() {
        // The same non-empty rule applies to the second step before any request is sent.
        if (TextUtils.isEmpty(bankInfoView.getMasterBankName()) || TextUtils.isEmpty(bankInfoView.getSubBankName())
                || TextUtils.isEmpty(bankInfoView.getBankPhoneNumber())) {
            showToastById(R.string.bankcard_fill_all);
            return;
        }
        // The keys are the request's field names: cardNum carries the id card number, bankCardNum
        // the bank card number and area the branch.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountName", cardView.getHolderCardName());
        params.put("cardNum", cardView.getIdCardNumber());
        params.put("bankCardNum", cardView.getBankCardNumber());
        params.put("bankName", bankInfoView.getMasterBankName());
        params.put("area", bankInfoView.getSubBankName());
        params.put("mobile", bankInfoView.getBankPhoneNumber());
        model.bindBankCard(WboHttpEngine.getInstance().buildSecureParams(params), new VLAsyncHandler<Boolean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    showToastById(R.string.bankcard_bind_success);
                    // A missing extra defaults to true, so without it no withdrawal screen opens.
                    if (!getIntent().getBooleanExtra("income_not_too_much", true)) {
                        WithdrawCashPresenter.startFromContext(BindingBankCardActivity.this);
                    }
                    finish();
                } else {
                    // On failure the screen stays open, and the input of both steps is kept.
                    handleServerError(getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
