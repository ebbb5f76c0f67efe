/*
 * Lays out up to seven daily sign-in rewards in a fixed two-row grid. When today is not yet
 * signed, setSignInInfo picks today's cell. It then caches the bean under "key_sign_info" and
 * binds every entry through bindItem. markTodaySigned later reads that cached bean back, flips
 * today's entry to signed, re-caches it and rebinds just that one cell, so it depends on
 * setSignInInfo having run first.
 */
package com.galnotec.live.signin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.utils.WboCacheManager;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 签到奖励View
 */
public class SignInRewardView extends LinearLayout {

    private LinearLayout container;

    public SignInRewardView(Context context) {
        super(context);
        initView(context);
    }

    public SignInRewardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignInRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout parent = (LinearLayout) inflate(context, R.layout.sign_in_reward_view, this);
        // The inflated layout's first child is the grid container, and bindItem walks its two
        // child rows by index.
        container = (LinearLayout) parent.getChildAt(0);
    }

    public void setSignInInfo(SignInInfoBean bean) {
        ArrayList<SignInInfoBean.DayRewards> list = bean.getDayRewards();
        // Lists longer than seven are ignored entirely: nothing is highlighted, cached or bound.
        if (list.size() > 7) return;
        int size = list.size();
        if (!bean.isTodaySignStatus()) {
            // The first unsigned day is highlighted and its index is stored as daySignIn; with
            // days 0 to 2 signed, index 3 is chosen.
            for (int i = 0; i < size; i++) {
                SignInInfoBean.DayRewards reward = list.get(i);
                if (!reward.isSign()) {
                    reward.setLightStatus(true);
                    bean.setDaySignIn(i);
                    break;
                }
            }
        }

        // The cache lifetime comes from getTodaySurplusTime, and markTodaySigned re-caches with
        // the same lifetime.
        WboCacheManager.getInstance().putSerializable("key_sign_info", bean, VLTimeUtils.getTodaySurplusTime());

        for (int i = 0; i < size; i++) {
            bindItem(list, size, i);
        }
    }

    private void bindItem(ArrayList<SignInInfoBean.DayRewards> list, int size, int i) {
        SignInInfoBean.DayRewards reward = list.get(i);
        // Indices 0 to 3 go to the top row, the final index goes to the last-item cell in row two,
        // and the others go to the inner row at position i - 4. With seven rewards, indices 4 and
        // 5 land in inner slots 0 and 1, and index 6 lands in the last cell.
        if (i < 4) {
            LinearLayout linearLayout = (LinearLayout) container.getChildAt(0);
            FrameLayout frameLayout = (FrameLayout) linearLayout.getChildAt(i);
            SignInRewardItemView itemView = (SignInRewardItemView) frameLayout.getChildAt(0);
            itemView.setReward(i, reward);
        } else {
            LinearLayout linearLayout = (LinearLayout) container.getChildAt(1);
            if (i == size - 1) {
                FrameLayout frameLayout = (FrameLayout) linearLayout.getChildAt(1);
                SignInRewardLastItemView lastItemView = (SignInRewardLastItemView) frameLayout.getChildAt(0);
                lastItemView.setDate(reward);
            } else {
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
                FrameLayout frameLayout = (FrameLayout) linearLayout1.getChildAt(i - 4);
                SignInRewardItemView itemView = (SignInRewardItemView) frameLayout.getChildAt(0);
                itemView.setReward(i, reward);
            }
        }
    }

    public void markTodaySigned() {
        SignInInfoBean  bean = (SignInInfoBean) WboCacheManager.getInstance().getSerializable("key_sign_info");
        bean.setTodaySignStatus(true);
        // The index that setSignInInfo stored as daySignIn selects which entry loses its highlight
        // and gains the signed mark.
        bean.getDayRewards().get(bean.getDaySignIn()).setLightStatus(false);
        bean.getDayRewards().get(bean.getDaySignIn()).setSign(true);
        WboCacheManager.getInstance().putSerializable("key_sign_info", bean, VLTimeUtils.getTodaySurplusTime());
        bindItem(bean.getDayRewards(), bean.getDayRewards().size(), bean.getDaySignIn());
    }
}
