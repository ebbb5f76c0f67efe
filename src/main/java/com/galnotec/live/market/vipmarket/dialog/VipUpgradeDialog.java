/*
 * A bottom dialog that confirms a VIP upgrade at a fixed price, showing the target user's avatar
 * and nickname. The price is given to the constructor and kept in a field. The agree checkbox
 * stores its state and rewrites the price text against the current user's bean balance. The
 * confirm button passes the agreed flag to OnUpgradeListener and closes the dialog.
 */
package com.galnotec.live.market.vipmarket.dialog;

import android.content.Context;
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
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.market.vipmarket.bean.VipInfoBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

public class VipUpgradeDialog extends WboDialogParent {
    private VLRoundImageView avatarView;
    private TextView nicknameView;
    private TextView priceView;
    private Button confirmButton;
    private CheckBox agreeCheckBox;

    private long price;
    private boolean agreed;
    private OnUpgradeListener upgradeListener;

    /**
     * The views must be inflated before setupInfo fills them, and price is stored before the
     * checkbox listener can read it.
     */
    public VipUpgradeDialog(Context context, VipInfoBean vipInfoBean, long price) {
        super(context);
        initView();
        this.price = price;
        setupInfo(vipInfoBean, price);
        bindListeners();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_upgrade, null);

        avatarView = (VLRoundImageView) view.findViewById(R.id.vipMarket_upgrade_headimg);
        nicknameView = (TextView) view.findViewById(R.id.vipmarket_upgrade_nickname);
        priceView = (TextView) view.findViewById(R.id.vipmarket_upgrade_price);
        confirmButton = (Button) view.findViewById(R.id.vipmarket_upgrade_btn);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.xz_pay);

        setContentView(view);
    }

    private void setupInfo(VipInfoBean vipInfoBean, long price) {
        WboImageLoaderModel.getInstance().displayImage(vipInfoBean.getAvatar(), avatarView);
        nicknameView.setText(vipInfoBean.getNickName());
        priceView.setText("价格：" + price + "秀币");
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // upgradeListener must be set with setOnUpgradeListener before confirm is tapped,
                // because it is used without a null check.
                upgradeListener.onConfirm(agreed);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
                updatePrice(b);
            }
        });
    }

    /**
     * Example: with price 500 and a balance of 200, checking the box shows 300 in the xiubi unit
     * plus a highlighted "(+200 …)". A balance of 500 or more shows 500 in the minemoney_xz unit,
     * and unchecking shows 500 in the xiubi unit.
     */
    private void updatePrice(boolean b) {
        long myMoney = UserModel.getInstance().getUser().getBeans();
        if (b) {
            if (myMoney >= price) {
                priceView.setText("价格: " + price + getContext().getString(R.string.minemoney_xz));
            } else {
                priceView.setText(Html.fromHtml("价格: " + (price - myMoney) + getContext().getString(R.string.xiubi) + "<font color='#ffac25'>(+" + myMoney + getContext().getString(R.string.minemoney_xz) + ")</font>"));
            }
        } else {
            priceView.setText("价格: " + price + getContext().getString(R.string.xiubi));
        }
    }

    public interface OnUpgradeListener {
        /**
         * Receives whether the agree checkbox was checked when confirm was tapped.
         */
        void onConfirm(boolean agreedTillCancel);
    }

    public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        this.upgradeListener = onUpgradeListener;
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isShowing) {
        // Same bottom-sheet layout as the open dialog: full screen width and content height,
        // anchored to the bottom.
        lp.width = VLDensityUtils.getScreenWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        super.applyWindowStyle(lp, window, isShowing);
    }
}
