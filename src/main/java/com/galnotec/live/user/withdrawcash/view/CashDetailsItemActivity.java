/*
 * Shows one withdrawal record, passed in by start as a CashDetailBean extra under the key
 * cashinfo. onCreate reads the bean before initViews, which writes amount, time, trade number and
 * status into the views and shows a reject reason only when one is present. The title bar's back
 * button closes the screen.
 */
package com.galnotec.live.user.withdrawcash.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.R;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.withdrawcash.bean.CashDetailBean;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;

public class CashDetailsItemActivity extends WboActivity {

    private CommonTitleView titleView;
    private TextView moneyView, timeView, tradeNoView, statusView, rejectView;
    private CashDetailBean detail;

    /**
     * Callers open the screen through this method so the extra key matches the one read in
     * onCreate.
     */
    public static final void start(Context context, CashDetailBean detail) {
        Intent intent = new Intent(context, CashDetailsItemActivity.class);
        intent.putExtra("cashinfo", detail);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    private void initViews() {
        moneyView = (TextView) findView(R.id.actCashItemMoneyView);
        titleView = (CommonTitleView) findView(R.id.actCashDetailItemTitle);
        timeView = (TextView) findView(R.id.actCashItemDetailTimeView);
        tradeNoView = (TextView) findView(R.id.actCashItemTradeNoView);
        statusView = (TextView) findView(R.id.actCashItemStatusView);
        rejectView = (TextView) findView(R.id.actCashItemRejectView);
        // The amount is shown after a label string loaded from resources.
        moneyView.setText(VLResourceUtils.getString(R.string.wbo_cash_withdraw_count) + detail.money);
        titleView.setTitle(VLResourceUtils.getString(R.string.wbo_cash_withdraw_reject));
        timeView.setText(detail.time + "");
        tradeNoView.setText(detail.tradeNo);
        statusView.setText(detail.getStatus());

        // A null or empty reason hides the row entirely; otherwise it is shown with a label
        // prefix.
        if(VLTextUtils.isEmpty(detail.rejectReason)){
            rejectView.setVisibility(View.GONE);
        }else{
            rejectView.setVisibility(View.VISIBLE);
            rejectView.setText("原因："+detail.rejectReason);
        }

    }

    private void initListeners() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_detail_item);
        // detail must be read before initViews, which dereferences it; if the extra is absent it
        // stays null.
        detail = (CashDetailBean) getIntent().getSerializableExtra("cashinfo");
        initViews();
        initListeners();
    }
}
