/*
 * Renders one car purchase barrage as a row showing the avatar, an optional noble level icon, the
 * car image and coloured text. The constructor stores the barrage and immediately inflates and
 * fills the layout, so the barrage must be non-null. Tapping the row opens a confirm dialog whose
 * confirm action starts CarMarketActivity. onMeasure removes the width limit so the row keeps its
 * natural width.
 */
package com.galnotec.live.room.cardanmaku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.market.carmarket.view.CarMarketActivity;
import com.galnotec.live.utils.SpannableStringUtils;
import com.galnotec.live.view.AvatarView;
import com.rensano.android.activity.R;

public class BuyCarChildView extends LinearLayout {
    private BuyCarBarrage barrage;
    /**
     * Two spaces placed between the nickname and the white purchase text.
     */
    private String separator = "  ";

    private ImageView carIcon;
    private TextView carContent;
    private ImageView nobleLevelIcon;

    /**
     * Builds the whole view at once from the given barrage. Later changes to the barrage object
     * are not reflected.
     */
    public BuyCarChildView(Context context, BuyCarBarrage barrage) {
        super(context);
        this.barrage = barrage;
        init();
    }

    /**
     * Keeps the offered width size but switches the mode to UNSPECIFIED. The row and its text are
     * then measured without a width limit and are not wrapped to the parent's width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_buy_car, this, true);
        AvatarView avatar = (AvatarView) findViewById(R.id.avatar);

        nobleLevelIcon = (ImageView) findViewById(R.id.noble_level_icon);
        // Only positive levels show an icon. The drawable is looked up from the prefix noble_ and
        // the level as text; for example, level 3 passes noble_ and 3.
        if (barrage.getLevel() > 0) {
            nobleLevelIcon.setImageResource(WboImageUrlUtils.getDrawableResId("noble_", barrage.getLevel() + ""));
            nobleLevelIcon.setVisibility(View.VISIBLE);
        } else {
            nobleLevelIcon.setVisibility(View.GONE);
        }

        carContent = (TextView) findViewById(R.id.car_content);
        carIcon = (ImageView) findViewById(R.id.car_icon);

        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(barrage.getAvatar()), avatar);
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getCarUrl(barrage.getCarId() + ""), carIcon);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The cast requires the view to be created with an Activity context, otherwise the
                // click throws ClassCastException.
                Activity activity = (Activity) getContext();
                WboDialogUtils.showConfirmDialog(activity, "提示", "是否跳转到座驾商城？", "确定", "取消", new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int position) {
                        // Starts the market and then dismisses the dialog. Cancelling only
                        // dismisses it.
                        CarMarketActivity.start(activity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, int position) {
                        dialog.dismiss();
                    }
                }).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContent(barrage);
    }

    /**
     * The nickname is appended in top_name_color, followed in white by the separator, the purchase
     * text, the tag, the car name and the end text. A null tag or car name is concatenated as the
     * text null.
     */
    private void setContent(BuyCarBarrage barrage) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.top_name_color), spannableStringBuilder, barrage.getNickName());
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), spannableStringBuilder, separator + getContext().getString(R.string.buycar_purchase) + barrage.getTagName() + barrage.getCarName() + getContext().getString(R.string.buycar_end));

        carContent.setText(spannableStringBuilder);
    }
}
