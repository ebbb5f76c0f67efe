/*
 * Shows consecutive sign-in reward info. Both constructors inflate a fixed layout into this
 * LinearLayout and bind nothing else, so everything it shows comes from the layout resource.
 */
package com.galnotec.live.sign.view.signseries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rensano.android.activity.R;

/**
 * Title:连续签到奖励信息
 */
public class SignSeriesRewardView extends LinearLayout {

    public SignSeriesRewardView(Context context) {
        super(context);
        initView();
    }

    public SignSeriesRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_sign_series_reward, this, true);
    }

}
