/*
 * Inflates the sign-in header and drives its three text views: the month label, a coloured streak
 * sentence and the sign button. Both constructors run initView, which caches the views and wires
 * the button to whatever listener setActionListener stores later. Callers push state through the
 * interface methods in any order after construction, and each call overwrites only its own view.
 */
package com.galnotec.live.sign.view.signinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLNumberUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

public class SignInfoView extends RelativeLayout implements ISignInfoView {
    private TextView dataText;
    private TextView dayText;
    private TextView signButton;
    private OnActionListener actionListener;

    public SignInfoView(Context context) {
        super(context);
        initView();
    }

    public SignInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_sign_info, this, true);

        dataText = (TextView) view.findViewById(R.id.sign_info_data_tv);
        dayText = (TextView) view.findViewById(R.id.sign_info_day_tv);
        signButton = (TextView) view.findViewById(R.id.sign_tv);

        // The listener field is read at click time, so a listener set after construction still
        // gets clicks, and clicks made before one is set do nothing.
        signButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tracing calls bracket the listener dispatch.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (actionListener != null) {
                    actionListener.onSignClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 设置时间
     */
    @Override
    public void setData(String time) {
        // Only the first two dash-separated parts are read, so later parts are ignored; a string
        // with no dash makes str[1] throw ArrayIndexOutOfBoundsException.
        String[] str = time.split("-");
        int year = VLNumberUtils.valueOf2Integer(str[0], 0);
        int month = VLNumberUtils.valueOf2Integer(str[1], 0);
        // The parsed ints are concatenated, so the label shows the year, then the month, each
        // followed by its unit character.
        dataText.setText(year + "年" + month + "月");
    }

    /**
     * 显示完成签到任务天数和还差几天
     */
    @Override
    public void showContinuousSign(int signDays, int continuityDays) {
        String sgneDaysStr = String.valueOf(signDays);
        String continuityDaysStr = String.valueOf(continuityDays);
        final String text = "已连续签到" + sgneDaysStr + "天，还差"
                + continuityDaysStr + "天可领取额外奖励";
        SpannableString spanString = new SpannableString(text);
        // The five spans alternate gray, red, gray, red, gray. Each boundary is a running sum of
        // the lengths of the pieces before it, so changing either literal in text needs matching
        // changes in every span below.
        spanString.setSpan(
                new ForegroundColorSpan(getContext().getResources().getColor(
                        R.color._3f3f3f)), 0, "已连续签到".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With signDays 12, the prefix has length 5, so this red span covers chars 5 to 7.
        spanString.setSpan(new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.global_btn_bg_nd_f64747)), "已连续签到".length(),
                "已连续签到".length() + sgneDaysStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color._3f3f3f)), "已连续签到".length()
                + sgneDaysStr.length(), "已连续签到".length() + sgneDaysStr.length()
                + "天，还差".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Continuing with continuityDays 3, the gray span above covers 7 to 11 and this red span
        // covers 11 to 12. A minus sign on a negative count is part of the string length, so it is
        // coloured red too.
        spanString.setSpan(
                new ForegroundColorSpan(getContext().getResources().getColor(
                        R.color.global_btn_bg_nd_f64747)),
                "已连续签到".length() + sgneDaysStr.length()
                        + "天，还差".length(), "已连续签到".length()
                        + sgneDaysStr.length() + "天，还差".length()
                        + continuityDaysStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last gray span runs to text.length(), so it always reaches the end of the sentence.
        spanString.setSpan(new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color._3f3f3f)),
                "已连续签到".length() + sgneDaysStr.length() + "天，还差".length()
                        + continuityDaysStr.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dayText.setText(spanString);
    }

    @Override
    public void setActionListener(OnActionListener event) {
        this.actionListener = event;
    }

    /**
     * 未签到的状态下：签到按钮可点击； 已经签到的状态下：签到按钮不可点击
     *
     * @param isSign 为 1 时表示今日已签到
     */
    @Override
    public void setSignStatus(int isSign) {
        // Only exactly 1 counts as signed; 0 or any other value re-enables the button, so the same
        // method also resets it.
        if (isSign == 1) {
            signButton.setBackgroundResource(R.drawable.sign_center_sign_btn_unablebg);
            signButton.setEnabled(false);
            signButton.setText(R.string.today_has_signed);
        } else {
            signButton.setBackgroundResource(R.drawable.bg_sign_btn);
            signButton.setEnabled(true);
            signButton.setText(R.string.sign_ext);
        }
    }
}
