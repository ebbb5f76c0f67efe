/*
 * Screen showing the user's VIP tier, its expiry, the tier gift bags and buy buttons. onCreate
 * gets UserVipDetailModel, loads the VIP info and asks for the bag status; VipInfoHandler stores
 * the tier in the static vipState, refreshes the buy buttons and re-asks for the bag status when
 * the tier changed. VipBagHandler sets the bag buttons, the buy buttons open a
 * ConfirmListViewDialog filled by VipListHandler, and message 983120 reloads the info through
 * VipMessageTask. vipState is static, so it outlives one activity and startSelf can set it before
 * launch.
 */
package com.rensano.android.user.vip;

import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.utils.VLNumberUtils;
import com.rensano.android.market.MarketBean;
import com.rensano.android.market.MarketVIPFragment;
import com.rensano.android.utils.JsonParseUtils;
import java.io.Serializable;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.frame.VLActivity;
import com.android.frame.VLScheduler;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.components.ConfirmListViewDialog;
import com.rensano.android.market.MarketModel;

public class UserVipDetailActivity extends VLActivity
        implements View.OnClickListener {
    /**
     * 判断status是否可领取
     */
    public static final String ISCANGET_VIP = "isCanGet";
    public static final String GETBAG_VIP = "getBag";
    /**
     * Tier as text: "1" normal, "3" senior, anything else means none. Set by startSelf and
     * VipInfoHandler, read by refreshVipStatus and requestVipBag.
     */
    private static String vipState = "0";
    /**
     * Created in showBuyDialog before the list request so VipListHandler can fill or dismiss it.
     */
    ConfirmListViewDialog confirmDialog;
    private Button bagButtonOne;
    private Button bagButtonThree;
    private TextView normalExpireText;
    private TextView seniorExpireText;
    private Button buyNormalButton;
    private Button buySeniorButton;
    private UserVipDetailModel userVipDetailModel;

    /**
     * Buy buttons start unclickable until refreshVipStatus runs after the info answer. loadVipInfo
     * needs userVipDetailModel, which onCreate sets before calling this.
     */
    private void initViews() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.titleBar);
        Xiu8TitleBar.init(titleBar, "特权VIP");
        Xiu8TitleBar.setLeftReturn(titleBar, this);

        bagButtonOne = (Button) findViewById(R.id.button_bag_one);
        bagButtonThree = (Button) findViewById(R.id.button_bag_three);
        normalExpireText = (TextView) findViewById(R.id.normal_expire_text);
        seniorExpireText = (TextView) findViewById(R.id.senior_expire_text);
        buyNormalButton = (Button) findViewById(R.id.button_buy_normal);
        buySeniorButton = (Button) findViewById(R.id.button_buy_three);
        buyNormalButton.setClickable(false);
        buySeniorButton.setClickable(false);

        loadVipInfo();
    }

    /**
     * The held tier's button reads renew and the other tier's button is disabled; with no tier
     * both can buy and both expiry texts hide. remainingDays is shown only for tiers "1" and "3".
     */
    final void refreshVipStatus(int remainingDays) {
        if ("1".equals(vipState)) {
            normalExpireText.setVisibility(View.VISIBLE);
            normalExpireText.setText("(已开通, " + remainingDays + "天后到期)");
            seniorExpireText.setVisibility(View.GONE);
            buyNormalButton.setText("续费");
            buyNormalButton.setBackgroundResource(R.drawable.app_button_normal);
            buyNormalButton.setClickable(true);
            buySeniorButton.setText("购买");
            buySeniorButton.setBackgroundResource(R.drawable.app_button_disable);
            buySeniorButton.setClickable(false);
        } else if ("3".equals(vipState)) {
            seniorExpireText.setVisibility(View.VISIBLE);
            seniorExpireText.setText("(已开通, " + remainingDays + "天后到期)");
            normalExpireText.setVisibility(View.GONE);
            buyNormalButton.setText("购买");
            buyNormalButton.setBackgroundResource(R.drawable.app_button_disable);
            buyNormalButton.setClickable(false);
            buySeniorButton.setText("续费");
            buySeniorButton.setBackgroundResource(R.drawable.app_button_normal);
            buySeniorButton.setClickable(true);
        } else {
            seniorExpireText.setVisibility(View.GONE);
            normalExpireText.setVisibility(View.GONE);
            buyNormalButton.setText("购买");
            buyNormalButton.setBackgroundResource(R.drawable.app_button_normal);
            buyNormalButton.setClickable(true);
            buySeniorButton.setText("购买");
            buySeniorButton.setBackgroundResource(R.drawable.app_button_normal);
            buySeniorButton.setClickable(true);
        }
    }

    /**
     * Status 1 makes the tier's bag claimable, 2 marks it claimed, and any other status leaves
     * that button as it was; the other tier's bag is disabled either way. For example, vipType "3"
     * with status 0 leaves bagButtonThree alone and disables bagButtonOne.
     */
    private void updateBagButtons(int status, String vipType) {
        if ("1".equals(vipType)) {
            if (status == 1) {
                bagButtonOne.setBackgroundResource(R.drawable.app_button_normal);
                bagButtonOne.setText("领取");
                bagButtonOne.setClickable(true);
            } else if (status == 2) {
                bagButtonOne.setBackgroundResource(R.drawable.app_button_disable);
                bagButtonOne.setText("已领取");
                bagButtonOne.setClickable(false);
            }
            bagButtonThree.setBackgroundResource(R.drawable.app_button_disable);
            bagButtonThree.setText("领取");
            bagButtonThree.setClickable(false);
        } else if ("3".equals(vipType)) {
            if (status == 1) {
                bagButtonThree.setBackgroundResource(R.drawable.app_button_normal);
                bagButtonThree.setText("领取");
                bagButtonThree.setClickable(true);
            } else if (status == 2) {
                bagButtonThree.setBackgroundResource(R.drawable.app_button_disable);
                bagButtonThree.setText("已领取");
                bagButtonThree.setClickable(false);
            }
            bagButtonOne.setBackgroundResource(R.drawable.app_button_disable);
            bagButtonOne.setText("领取");
            bagButtonOne.setClickable(false);
        } else {
            bagButtonOne.setBackgroundResource(R.drawable.app_button_disable);
            bagButtonOne.setText("未开通");
            bagButtonOne.setClickable(false);
            bagButtonThree.setBackgroundResource(R.drawable.app_button_disable);
            bagButtonThree.setText("未开通");
            bagButtonThree.setClickable(false);
        }
    }

    /**
     * Tier "0" skips the request and shows both bags as not opened; any other value goes to the
     * server. Only a claim (GETBAG_VIP) is counted by the census call.
     */
    private void requestVipBag(String happen, String vipType) {
        if ("0".equals(vipType)) {
            updateBagButtons(0, "0");
        } else {
            if (GETBAG_VIP.equals(happen)) {
                Utils_CensusBAndU.censusBAndU(this, "vip_package_click");
            }
            // happen and vipType ride in the handler so its answer knows whether it was a status
            // query or a claim.
            userVipDetailModel.getVipBag(happen, new VipBagHandler(this, null, 0, happen, vipType));
        }
    }

    private void bindClickListeners() {
        bagButtonOne.setOnClickListener(this);
        bagButtonThree.setOnClickListener(this);
        buyNormalButton.setOnClickListener(this);
        buySeniorButton.setOnClickListener(this);
    }

    /**
     * Each bag button claims its own tier and each buy button opens the list for tier 1 or 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bag_one:
                requestVipBag(GETBAG_VIP, "1");
                break;
            case R.id.button_bag_three:
                requestVipBag(GETBAG_VIP, "3");
                break;
            case R.id.button_buy_normal:
                showBuyDialog(1, "购买普通VIP");
                break;
            case R.id.button_buy_three:
                showBuyDialog(3, "购买至尊VIP");
                break;
            default:
                break;
        }
    }

    /**
     * The vipName string becomes the dialog title; the tier number picks which market entries
     * VipListHandler keeps.
     */
    private void showBuyDialog(final int vipType, String vipName) {
        confirmDialog = new ConfirmListViewDialog(this, vipName, "确定",
                "取消", "vip");
        getModel(MarketModel.class).marketvipList(
                new VipListHandler(this, this, 0, vipType));
    }

    final void loadVipInfo() {
        userVipDetailModel.getUserVIPInfo(new VipInfoHandler(this, this, 0));
    }

    /**
     * The model must be set before initViews, which already calls loadVipInfo. The first bag
     * request uses the vipState held now; VipInfoHandler asks again if the server reports a
     * different tier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vip_detail);

        this.userVipDetailModel = getModel(UserVipDetailModel.class);
        // Subscribes to message 983120 so onMessage receives VIP changes.
        this.registerMessageIds(983120);

        initViews();
        bindClickListeners();

        requestVipBag(ISCANGET_VIP, vipState);
    }

    /**
     * The reload is handed to VLScheduler as a VipMessageTask, which skips it if cancelled or the
     * screen is finishing.
     */
    @Override
    public void onMessage(int msgID, Object msgObject) {
        super.onMessage(msgID, msgObject);
        if (msgID == 983120) {
            VLScheduler.instance.run(0, new VipMessageTask(this, msgObject));
        }
    }

    /**
     * A null or empty vipType keeps the previous static vipState instead of clearing it.
     */
    public static void startSelf(Context context, String vipType) {
        if (!TextUtils.isEmpty(vipType)) {
            vipState = vipType;
        }
        Intent intent = new Intent(context, UserVipDetailActivity.class);
        context.startActivity(intent);
    }

    /** The user's VIP (UserVIP as JSON): its type becomes vipState, its days left are shown. */
    static class VipInfoHandler extends VLAsyncHandler<String> {
        private final UserVipDetailActivity activity;

        VipInfoHandler(UserVipDetailActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handler(boolean succeed) {
            // On failure vip stays null and no parsing is attempted.
            UserVIP vip = succeed ? JsonParseUtils.json2Obj(getResult(), UserVIP.class) : null;
            if (vip != null) {
                String type = String.valueOf(vip.vipType);
                // Re-asks for the bag status only when the tier changed, so the request from
                // onCreate is not repeated. For example, opened with "0" and told vipType 1,
                // vipState becomes "1" and the status of bag one is fetched.
                if (!type.equals(vipState)) {
                    vipState = type;
                    activity.requestVipBag(ISCANGET_VIP, vipState);
                }
            }
            // On failure or empty data the days shown are 0 and the buttons follow the vipState
            // held before.
            activity.refreshVipStatus(vip == null ? 0 : vip.remainingDays);
        }
    }

    /**
     * The bag of vipType: asked whether it can be taken ("result" is its status, 1 can, 2 taken),
     * or taken (then it shows as taken).
     */
    static class VipBagHandler extends VLAsyncHandler<String> {
        private final UserVipDetailActivity activity;
        private final String happen;
        private final String vipType;

        VipBagHandler(UserVipDetailActivity activity, Object holder, int schedulerType, String happen, String vipType) {
            super(holder, schedulerType);
            this.activity = activity;
            this.happen = happen;
            this.vipType = vipType;
        }

        @Override
        protected void handler(boolean succeed) {
            if (!succeed) {
                Toast.makeText(activity, getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else if (GETBAG_VIP.equals(happen)) {
                Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show();
                activity.updateBagButtons(2, vipType);
            } else {
                // Non-numeric result becomes 0, which leaves the bag button unchanged.
                activity.updateBagButtons(VLNumberUtils.valueOf2Integer(getResult(), 0), vipType);
            }
        }
    }

    /** Fills the buy dialog with the terms of vipType (1 normal, 3 senior). */
    static class VipListHandler extends VLAsyncHandler<List<? extends Serializable>> {
        private final UserVipDetailActivity activity;
        private final int vipType;

        VipListHandler(UserVipDetailActivity activity, Object holder, int schedulerType, int vipType) {
            super(holder, schedulerType);
            this.activity = activity;
            this.vipType = vipType;
        }

        @Override
        protected void handler(boolean succeed) {
            // A failed request passes null, so the conversion must return a list; an empty list
            // closes the dialog.
            List<MarketBean> beans = MarketVIPFragment.VipListDialogHandler.toMarketBeans(succeed ? getResult() : null, vipType);
            if (beans.isEmpty()) {
                activity.confirmDialog.dismiss();
                // On success an empty list means nothing to buy; on failure the server's error is
                // shown instead.
                Toast.makeText(activity, succeed ? "暂无可购买的VIP" : getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                activity.confirmDialog.setData(beans);
            }
        }
    }

    /** The VIP changed (message 983120): show it anew. */
    static class VipMessageTask extends VLBlock {
        private final UserVipDetailActivity activity;
        private final Object message;

        VipMessageTask(UserVipDetailActivity activity, Object message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        protected void process(boolean cancelled) {
            // The screen may have closed before the task runs; reloading then would touch a
            // finishing activity.
            if (!cancelled && !activity.isFinishing()) {
                activity.loadVipInfo();
            }
        }
    }
}
