/*
 * Shows a row of a user's contributors as 43dp round avatars, padded with placeholder tiles so
 * there are at least three slots. initView inflates view_user_contribution and finds the
 * container; setData clears it and rebuilds it on each call, so repeated calls do not pile up
 * views. Both tile kinds share the same size and right margin, so the row keeps one layout
 * whatever mix of avatars and placeholders it holds.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.rensano.android.activity.R;

import java.util.List;

public class UserContributionLinearLayout extends LinearLayout {

    private LinearLayout rankingContainer;
    private View rootView;

    public UserContributionLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public UserContributionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_user_contribution, this, true);
        rankingContainer = (LinearLayout) rootView.findViewById(R.id.userContributionRankingContaier);
    }

    public void setData(List<UserArchivesBean> data) {
        // A null list leaves the current tiles as they are; an empty list yields three
        // placeholders.
        if (data != null) {
            rankingContainer.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = createAvatarView(data.get(i));
                rankingContainer.addView(imageView);
            }
            // Pads to three tiles: one entry gives 3 - 1 = 2 placeholders; with more than three
            // entries n is negative and the loop adds none.
            int n = 3 - data.size();
            for (int i = 0; i < n; i++) {
                TextView textView = createGuardPlaceholder();
                rankingContainer.addView(textView);
            }
        }
    }

    /**
     * Placeholder is a 43dp square with a 5dp right margin, the my_zhanwei background and centered
     * white 12sp user_guard_ta text.
     */
    private TextView createGuardPlaceholder() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(VLDensityUtils.dip2px(43f), VLDensityUtils.dip2px(43f));
        contentLayoutParams.rightMargin = VLDensityUtils.dip2px(5f);
        textView.setLayoutParams(contentLayoutParams);
        textView.setBackgroundResource(R.drawable.my_zhanwei);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.user_guard_ta);
        textView.setTextColor(VLResourceUtils.getColor(R.color.global_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP ,12f);
        return textView;
    }

    /**
     * Same 43dp size and margin as the placeholder, cropped to fill; the shared image loader fills
     * it from the medium avatar URL derived from bean.avatar.
     */
    private ImageView createAvatarView(UserArchivesBean bean) {
        VLRoundImageView avatar = new VLRoundImageView(getContext());
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(VLDensityUtils.dip2px(43f), VLDensityUtils.dip2px(43f));
        contentLayoutParams.rightMargin = VLDensityUtils.dip2px(5f);
        avatar.setLayoutParams(contentLayoutParams);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        WboImageLoaderModel.getInstance().displayImage
                (WboImageUrlUtils.getAvatarMediumUrl(bean.avatar), avatar);
        return avatar;
    }

}
