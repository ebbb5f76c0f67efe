/*
 * Shows tomorrow's sign-in gifts in a small dialog. The constructor inflates the layout, then
 * fills its container with one icon and one "X<amount>" label per gift of type 1 to 4. Each of
 * those types gets its own icon source, and any other type adds nothing. The confirm button only
 * dismisses the dialog.
 */
package com.rensano.android.reward.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLComponentUtils;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.components.Xiu8DialogComponents;

import java.util.List;

/**
 * 明天礼包dialog
 */
public class TomorrowRewardDialog extends Xiu8DialogComponents {

    /**
     * Kept for building the icon and label views in addGiftViews.
     */
    private Context context;
    private List<SignGiftBean> gifts;

    private Button confirmButton;
    private LinearLayout giftContainer;

    public TomorrowRewardDialog(Context context, List<SignGiftBean> gifts) {
        super(context);
        this.context = context;
        this.gifts = gifts;
        // initView must run first, because it sets giftContainer, which addGiftViews fills.
        initView();
        addGiftViews(gifts);
    }

    private void initView() {
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_tomorrow_reward, null);
        confirmButton = (Button) layout.findViewById(R.id.dialog_tomorrow_reward_confirm_btn);
        giftContainer = (LinearLayout) layout.findViewById(R.id.dialog_tomorrow_reward_container);
        confirmButton.setOnClickListener(new ConfirmClickListener());
        setContentView(layout);
    }

    /**
     * gifts must be non-null. tag counts only the gifts actually shown, so spacing ignores skipped
     * types: for types [5, 3, 4] the type-5 gift is skipped, the star gets tag 1 and no left
     * margin, and the coin gets tag 2 and a 45dp margin.
     */
    private void addGiftViews(List<SignGiftBean> gifts) {
        int tag = 0;
        for (int i = 0; i < gifts.size(); i++) {
            final SignGiftBean bean = gifts.get(i);
            // Type 1 loads its icon from bigUrl, sized 30dp square.
            if (bean.giftType == 1) {
                tag++;
                ImageView image = VLComponentUtils.createImageView(context,
                        Xiu8ImageUrlUtils.getGiftUrl(bean.bigUrl),
                        VLDensityUtils.dip2px(getGiftMargin(tag)), 0, 0, 0, VLDensityUtils.dip2px(30.0F),
                        VLDensityUtils.dip2px(30.0F));
                TextView text = VLComponentUtils.createTextView(context,
                        VLDensityUtils.dip2px(8.0F), 0, 0, 0, 14, 2131296340);
                text.setText("X" + bean.amount);
                giftContainer.addView(image);
                giftContainer.addView(text);
            } else if (bean.giftType == 2) {
                tag++;
                ImageView image = VLComponentUtils.createImageView(context,
                        Xiu8ImageUrlUtils.getCarImage("" + bean.giftId),
                        VLDensityUtils.dip2px(getGiftMargin(tag)), 0, 0, 0, VLDensityUtils.dip2px(30.0F),
                        VLDensityUtils.dip2px(30.0F));
                TextView text = VLComponentUtils.createTextView(context,
                        VLDensityUtils.dip2px(8.0F), 0, 0, 0, 14, 2131296340);
                text.setText("X" + bean.amount);
                giftContainer.addView(image);
                giftContainer.addView(text);
            } else if (bean.giftType == 3) {
                tag++;
                ImageView image = VLComponentUtils.createImageView(context, R.drawable.sign_star,
                        VLDensityUtils.dip2px(getGiftMargin(tag)), 0, 0, 0);
                TextView text = VLComponentUtils.createTextView(context,
                        VLDensityUtils.dip2px(8.0F), 0, 0, 0, 14, 2131296340);
                text.setText("X" + bean.amount);
                giftContainer.addView(image);
                giftContainer.addView(text);
            } else if (bean.giftType == 4) {
                tag++;
                ImageView image = VLComponentUtils.createImageView(context, R.drawable.sign_coin,
                        VLDensityUtils.dip2px(getGiftMargin(tag)), 0, 0, 0);
                TextView text = VLComponentUtils.createTextView(context,
                        VLDensityUtils.dip2px(8.0F), 0, 0, 0, 14, 2131296340);
                text.setText("X" + bean.amount);
                giftContainer.addView(image);
                giftContainer.addView(text);
            } else if (bean.giftType == 5) {

            }
        }
    }

    /**
     * Only the first shown gift sits flush; every later one sits 45dp from the previous label.
     */
    private int getGiftMargin(int tag) {
        return tag == 1 ? 0 : 45;
    }

    @Override
    public void configAttrs(WindowManager.LayoutParams attrs, Window w, boolean fullScreen) {
        // Passes true for fullScreen whatever the caller gave, then sizes the window to wrap its
        // content.
        super.configAttrs(attrs, w, true);
        w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
