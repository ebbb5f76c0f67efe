/*
 * Lets the user pick a nobility charge option and a payment channel, then leaves payment to
 * NobilityChargePresenter. Choices reach the presenter as they are made: grid clicks call
 * setChargeItem and radio changes call setPayType, so pay works from what the presenter already
 * holds. The option grid is filled twice: at once from the value loadVipCharge returns, then from
 * the async result if it succeeds. The presenter reads sourceId and the activity itself back
 * through the view interface.
 */
package com.galnotec.live.market.vip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.market.vip.bean.VIPChargeItemBean;
import com.galnotec.live.market.vip.bean.VipChargeBean;
import com.galnotec.live.market.vip.presenter.NobilityChargePresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 开通贵族：host of NobilityChargePresenter. Pick a period in the grid, a way to pay (1 Alipay, 2
 * WeChat), then pay. sourceId (the host the purchase is made for, 0 if none) goes with the order.
 */
public class NobilityChargeActvity extends WboActivity implements INobilityChargeView {
    private CommonTitleView titleView;
    private ChargeItemGridView gridView;
    private RadioGroup payTypeGroup;
    private TextView growthView;
    private NobilityChargePresenter presenter;
    private long sourceId;

    /**
     * Of the four extras, this screen reads only sourceId and growth; source and channel are
     * carried in the intent without being read here.
     */
    public static void start(Context context, long sourceId, String source, String channel, String growth) {
        Intent intent = new Intent(context, NobilityChargeActvity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("source", source);
        intent.putExtra("channel", channel);
        intent.putExtra("growth", growth);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nobility_charge_activity);
        // Defaults to 0 when the extra is missing, as when the caller has no host.
        sourceId = getIntent().getLongExtra("sourceId", 0);
        presenter = new NobilityChargePresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.nobility_charge_title);
        titleView.setTitle(R.string.nobility_charge_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        growthView = (TextView) findViewById(R.id.nobility_charge_growth);
        // Shown exactly as passed; a missing extra sets null text.
        growthView.setText(getIntent().getStringExtra("growth"));
        gridView = (ChargeItemGridView) findViewById(R.id.nobility_charge_grid);
        gridView.setOnItemClickListener(new ChargeItemGridView.ChargeClickListener() {
            @Override
            public void onItemClick(VIPChargeItemBean bean, int position, TextView textView, TextView tagView) {
                // The grid highlights the tapped item first, then the presenter records it as the
                // option to pay for.
                gridView.selectItem(position);
                presenter.setChargeItem(bean);
            }
        });
        payTypeGroup = (RadioGroup) findViewById(R.id.nobility_charge_paytype);
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WeChat button maps to 1, so a cleared group, which
                // reports -1, also gives 1.
                presenter.setPayType(checkedId == R.id.nobility_charge_wechat ? 2 : 1);
            }
        });
        // Set explicitly because the listener above fires only on a change; without this call, the
        // presenter would have no pay type until a radio button is touched.
        presenter.setPayType(1);
        findViewById(R.id.nobility_charge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });
        // The returned value is shown right away below and may be null. On success, the handler
        // later replaces it with the loaded list; on failure, it leaves the grid as it is.
        VipChargeBean cached = presenter.loadVipCharge(new VLAsyncHandler<VipChargeBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    gridView.setData(getResult().getList());
                }
            }
        });
        // With no immediate value, the grid gets null until the handler delivers a list.
        gridView.setData(cached == null ? null : cached.getList());
    }

    @Override
    public long getSourceId() {
        return sourceId;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
