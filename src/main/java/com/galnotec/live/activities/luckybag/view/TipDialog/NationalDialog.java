/*
 * Shows a centered tip dialog with a countdown line and one clickable detail view. The constructor
 * inflates the layout and routes the click to whatever OnViewActionListener is current at click
 * time, so the listener may be set before or after construction. Callers push the remaining time
 * as text through setCountdownText and control closing through setDismissible and dismissDialog.
 */
package com.galnotec.live.activities.luckybag.view.TipDialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class NationalDialog extends WboDialogParent implements INationalTipView {

    private TextView playDetailView;
    private OnViewActionListener actionListener;
    private TextView countdownView;
    private String prefixText = "国庆福袋 ";
    private String suffixText = " 后会被小偷偷走";

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean cancelable) {
        // The cancelable argument is ignored and true is passed up; the window is then fixed at
        // 314 by 330 dp, converted to pixels.
        super.applyWindowStyle(params, window, true);
        params.gravity = Gravity.CENTER;

        window.setLayout(VLDensityUtils.dip2px(314), VLDensityUtils.dip2px(330));
    }

    public NationalDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_national_tip, null);
        playDetailView = (TextView) view.findViewById(R.id.palydetail);
        countdownView = (TextView) view.findViewById(R.id.box_key_time);

        playDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is read at click time, so a null listener makes the click a no-op;
                // the trace engine's enter and exit calls must stay paired around it.
                if (actionListener != null) {
                    actionListener.onAction();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(view);
    }

    @Override
    public void setOnViewActionListener(OnViewActionListener l) {
        actionListener = l;
    }

    @Override
    public void setDismissible(boolean dismissible) {
        // Back-press cancel and outside-touch cancel follow the same flag.
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void setCountdownText(String timeText) {
        // Only the time part is colored: with timeText "02:30" the text is prefix + time + suffix,
        // and the span runs from 5 (the prefix length) to 10.
        int start = prefixText.length();
        int end = start + timeText.length();
        String countdownText = prefixText + timeText + suffixText;

        SpannableString spannableString = new SpannableString(countdownText);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.national_thief_intro_time_color)),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        countdownView.setText(spannableString);
    }
}
