/*
 * Binds the final, larger cell of the sign-in reward grid. setDate loads the gift icon from the
 * sign URL and shows every remark entry on its own line. It then toggles the signed overlay and
 * the highlight from the reward's flags.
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

import java.util.ArrayList;

/**
 * 最后一个签到奖励
 */
public class SignInRewardLastItemView extends RelativeLayout {
    private TextView textView;
    private ImageView giftImage;
    private View lightView;
    private RelativeLayout alreadySignLayout;

    public SignInRewardLastItemView(Context context) {
        super(context);
        initView(context);
    }

    public SignInRewardLastItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = inflate(context, R.layout.sign_in_reward_last_item, this);
        giftImage = (ImageView) rootView.findViewById(R.id.sign_in_reward_gift);
        lightView = rootView.findViewById(R.id.sign_in_reward_last_light);
        alreadySignLayout = (RelativeLayout) rootView.findViewById(R.id.sign_in_reward_last_already_sign);
        textView = (TextView) rootView.findViewById(R.id.sign_in_reward_last_tv);
    }

    public void setDate(SignInInfoBean.DayRewards reward) {
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getSignUrl(reward.getUrl()), giftImage);

        // Remark entries are joined with newlines: three entries a, b, c give "a", newline, "b",
        // newline, "c"; an empty list leaves the text empty.
        String context = "";
        ArrayList<String> nums = reward.getRemark();
        int size = nums.size();
        for (int i = 0; i < size; i++) {
            // The last index appends no separator, so the text never ends with an empty line.
            context += i!= size - 1 ? nums.get(i) + "\n" : nums.get(i);
        }
        textView.setText(context);
        // Visibilities are set on every call, clearing state from a previous bind.
        alreadySignLayout.setVisibility(reward.isSign() ? VISIBLE : GONE);
        lightView.setVisibility(reward.isLigth() ? VISIBLE : GONE);
    }
}
