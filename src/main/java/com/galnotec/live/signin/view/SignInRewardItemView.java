/*
 * Binds one ordinary day cell of the sign-in reward grid from a DayRewards entry. setReward fills
 * the day label, shows the first remark line as the gift count and the reward type as the name,
 * and loads the icon from the sign URL. It then toggles the signed overlay and the highlight from
 * the reward's flags.
 */
package com.galnotec.live.signin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.rensano.android.activity.R;

/**
 * 签到每个奖励显示
 */
public class SignInRewardItemView extends RelativeLayout {
    private TextView dayText;
    private TextView giftNumText;
    private ImageView giftImage;
    private TextView giftNameText;
    private View lightView;
    private RelativeLayout alreadySignLayout;
    /**
     * Holds six numerals, so setReward accepts dayPos 0 to 5; SignInRewardView routes the final
     * day of a seven-day list to SignInRewardLastItemView instead.
     */
    private String[] dayNumerals = new String[]{"一", "二", "三", "四", "五", "六"};

    public SignInRewardItemView(Context context) {
        super(context);
        initView(context);
    }

    public SignInRewardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = inflate(context, R.layout.sign_in_reward_item, this);
        dayText = (TextView) rootView.findViewById(R.id.sign_in_reward_day);
        giftImage = (ImageView) rootView.findViewById(R.id.sign_in_reward_gift);
        giftNumText = (TextView) rootView.findViewById(R.id.sign_in_reward_gift_num);
        giftNameText = (TextView) rootView.findViewById(R.id.sign_in_reward_gift_name);
        lightView = rootView.findViewById(R.id.sign_in_reward_light);
        alreadySignLayout = (RelativeLayout) rootView.findViewById(R.id.sign_in_reward_already_sign);
    }

    public void setReward(int dayPos, final SignInInfoBean.DayRewards reward) {
        dayText.setText("第" + dayNumerals[dayPos] + "天");
        // Only the first remark entry is shown here, so the remark list must hold at least one
        // item.
        giftNumText.setText(reward.getRemark().get(0));
        giftNameText.setText(reward.getRewardType());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getSignUrl(reward.getUrl()), giftImage);
        // Both visibilities are set on every bind, so a rebound cell drops any overlay or
        // highlight left from earlier data.
        alreadySignLayout.setVisibility(reward.isSign() ? VISIBLE : GONE);
        lightView.setVisibility(reward.isLigth() ? VISIBLE : GONE);
    }
}
