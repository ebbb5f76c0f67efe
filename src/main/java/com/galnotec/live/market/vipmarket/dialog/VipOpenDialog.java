/*
 * A bottom dialog for buying a VIP package, with optional type tabs (common or super) and six- or
 * twelve-month options whose prices depend on the user's balance. The VipBean constructor shows
 * the type tabs, defaults to the super (extreme) list and reports through OnOpenListener. The list
 * constructor hides the tabs for renewal and reports through OnContinueListener. setMonthOptions
 * fills the month tabs from a list, and showPrice records the shown package, goodsId and months,
 * which the agree checkbox reuses to redraw the price.
 */
package com.galnotec.live.market.vipmarket.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.market.vipmarket.bean.VipBean;
import com.galnotec.live.market.vipmarket.bean.VipChildBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * VIP开通弹出窗口
 */

public class VipOpenDialog extends WboDialogParent {

    /**
     * showPrice compares against twelveMonths to decide whether the struck-through original price
     * is shown.
     */
    private final int sixMonths = 6;
    private final int twelveMonths = 12;

    private LinearLayout typeTitleLayout;

    private TextView commonTab, superTab;
    private TextView month12Tab, month6Tab, nowPriceView, prePriceView;

    private Button openButton;

    private CheckBox agreeCheckBox;

    /**
     * Mirrors the agree checkbox. It changes the price text and is passed to the open or continue
     * listener.
     */
    private boolean agreed;
    /**
     * The goods id of the package last passed to showPrice; it stays 0 if no package was ever
     * shown.
     */
    private long goodsId;
    private OnOpenListener openListener;
    private OnContinueListener continueListener;
    private VipBean vipBean;
    /**
     * selectedBean and selectedMonths are remembered so a checkbox toggle can redraw the same
     * package's price.
     */
    private VipChildBean selectedBean;
    private int selectedMonths;

    public VipOpenDialog(Context context, VipBean vipBean) {
        super(context);
        this.vipBean = vipBean;
        initView();

        typeTitleLayout.setVisibility(View.VISIBLE);

        openButton.setText("立即开通");

        // setupSuperMode must run before bindListeners, because bindListeners wires the type tabs
        // only while typeTitleLayout is visible.
        setupSuperMode();

        bindListeners();

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // setOnOpenListener must have been called before the button is tapped, because
                // openListener is used without a null check.
                openListener.onOpen(goodsId, agreed);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The packages taken from the list passed most recently to setMonthOptions; a null list leaves
     * the previous values in place.
     */
    VipChildBean sixMonthBean, twelveMonthBean;

    public VipOpenDialog(Context context, List<VipChildBean> list) {
        super(context);
        initView();
        // Hiding the type row here makes bindListeners skip the common and super tab listeners, so
        // this dialog only offers month choices.
        typeTitleLayout.setVisibility(View.GONE);

        openButton.setText("立即续费");
        setMonthOptions(list);
        bindListeners();

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // setOnContinueListener must have been called before the button is tapped.
                continueListener.onContinue(goodsId, agreed);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initView() {
        // Inflated without a parent and then set as the dialog content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_open, null);

        typeTitleLayout = (LinearLayout) view.findViewById(R.id.type_title);
        commonTab = (TextView) view.findViewById(R.id.vipmarket_common);
        superTab = (TextView) view.findViewById(R.id.vipmarket_super);
        month12Tab = (TextView) view.findViewById(R.id.vipmarket_month12_tv);
        month6Tab = (TextView) view.findViewById(R.id.vipmarket_month6_tv);
        nowPriceView = (TextView) view.findViewById(R.id.vipmarket_opendialog_now_price);
        prePriceView = (TextView) view.findViewById(R.id.vipmarket_opendialog_pre_price);
        prePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
        openButton = (Button) view.findViewById(R.id.vipmarket_open_btn);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.xz_pay);

        setContentView(view);
    }

    /**
     * Expects index 0 to be the six-month package and index 1 the twelve-month package. A list
     * with fewer than two entries makes get throw, and null entries hide their tab.
     */
    private void setMonthOptions(List<VipChildBean> list) {
        if (list == null) {
            return;
        }

        sixMonthBean = list.get(0);
        twelveMonthBean = list.get(1);

        if (sixMonthBean != null) {
            month6Tab.setVisibility(View.VISIBLE);
            month6Tab.setText("6个月");

            selectTab(month6Tab, R.drawable.store_ks);
            deselectTab(month12Tab, R.drawable.store_ks_n);

            showPrice(sixMonthBean,sixMonths);
        } else {
            month6Tab.setVisibility(View.GONE);
        }

        // The twelve-month branch runs second, so when both packages exist the twelve-month tab
        // ends up selected and its price is shown.
        if (twelveMonthBean != null) {
            month12Tab.setVisibility(View.VISIBLE);
            month12Tab.setText("12个月");

            selectTab(month12Tab, R.drawable.store_ks);
            deselectTab(month6Tab, R.drawable.store_ks_n);

            showPrice(twelveMonthBean, twelveMonths);
        } else {
            month12Tab.setVisibility(View.GONE);
        }
    }

    /**
     * With a null vipBean, only the row visibility and button text are set, and no month options
     * are loaded.
     */
    private void setupSuperMode() {
        typeTitleLayout.setVisibility(View.VISIBLE);
        if (vipBean != null) {
            selectTab(superTab, R.drawable.store_k);
            deselectTab(commonTab, R.drawable.store_k_n);
            setMonthOptions(vipBean.getExtreme());
        }
        openButton.setText("立即开通");
    }

    private void bindListeners() {
        month12Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (twelveMonthBean != null) {
                    selectTab(month12Tab, R.drawable.store_ks);
                    deselectTab(month6Tab, R.drawable.store_ks_n);

                    showPrice(twelveMonthBean, twelveMonths);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        month6Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (sixMonthBean != null) {
                    selectTab(month6Tab, R.drawable.store_ks);
                    deselectTab(month12Tab, R.drawable.store_ks_n);

                    showPrice(sixMonthBean,sixMonths);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The type tabs get listeners only in the open-mode dialog, where the row is visible.
        if (typeTitleLayout.getVisibility() == View.VISIBLE) {
            commonTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    selectTab(commonTab, R.drawable.store_k);
                    deselectTab(superTab, R.drawable.store_k_n);
                    // Switching type reloads the month tabs from that type's list, and a null
                    // vipBean passes null, which leaves them unchanged.
                    setMonthOptions(vipBean == null ? null : vipBean.getNormal());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            superTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    selectTab(superTab, R.drawable.store_k);
                    deselectTab(commonTab, R.drawable.store_k_n);

                    setMonthOptions(vipBean == null ? null : vipBean.getExtreme());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Redraws the current package so the price text follows the new agree state.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAgreed(b);
                if (selectedBean != null) {
                    showPrice(selectedBean, selectedMonths);
                }
            }
        });
    }

    private void setAgreed(boolean b) {
        this.agreed = b;
    }

    private void selectTab(TextView tab, int res) {
        tab.setBackgroundResource(res);
    }

    private void deselectTab(TextView tab, int res) {
        tab.setBackgroundResource(res);
    }

    /**
     * Example: with agreed set, a sale price of 300 and a balance of 120, the text shows 180 in
     * the xiubi unit plus a highlighted "(+120 …)" in the minemoney_xz unit. With a balance of 300
     * or more, it shows 300 in the minemoney_xz unit. With agreed unset, it shows the plain sale
     * price.
     */
    private void showPrice(VipChildBean bean, int months) {
        selectedBean = bean;
        selectedMonths = months;
        goodsId = bean.getGoodsId();

        long myMoney = UserModel.getInstance().getUser().getBeans();
        if (agreed) {
            if (myMoney >= bean.getSalePrice()) {
                nowPriceView.setText("价格: " + bean.getSalePrice() + getContext().getString(R.string.minemoney_xz));
            } else {
                nowPriceView.setText(Html.fromHtml("价格: " + (bean.getSalePrice() - myMoney) + getContext().getString(R.string.xiubi) + "<font color='#ffac25'>(+" + myMoney + getContext().getString(R.string.minemoney_xz) + ")</font>"));
            }
        } else {
            nowPriceView.setText("价格: " + bean.getSalePrice() + getContext().getString(R.string.xiubi));
        }

        // The original price is shown struck through only for the twelve-month option, and only
        // when it is above the sale price.
        if (months==twelveMonths && bean.getPrice() > bean.getSalePrice()) {
            prePriceView.setVisibility(View.VISIBLE);
            prePriceView.setText("(原价" + bean.getPrice() + "秀币)");
        } else {
            prePriceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isShowing) {
        // Makes the dialog full screen width, as tall as its content and pinned to the bottom
        // before delegating to the parent.
        lp.width = VLDensityUtils.getScreenWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        super.applyWindowStyle(lp, window, isShowing);
    }

    public interface OnContinueListener {
        /**
         * The first argument receives goodsId and the second the agreed flag.
         */
        void onContinue(long channelId, boolean agreeTillCancel);
    }

    public void setOnContinueListener(OnContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    public interface OnOpenListener {
        void onOpen(long channelId, boolean agreeTillCancel);
    }

    public void setOnOpenListener(OnOpenListener openListener) {
        this.openListener = openListener;
    }
}
