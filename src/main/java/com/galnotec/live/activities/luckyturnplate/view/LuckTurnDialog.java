/*
 * Prompt dialog for the turnplate with two looks chosen by a state code: a plain tip or a
 * highlighted win notice. The constructor inflates and styles the layout, then wires the dismiss
 * button. initViews must run first because it sets that button. Callers fill in the message with
 * setTips. The window is fixed at 300 by 210 dp on a transparent background.
 */
package com.galnotec.live.activities.luckyturnplate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class LuckTurnDialog extends WboDialogParent implements ILuckyTurnDialog {

    private RelativeLayout backgroundLayout;
    private TextView tipsView;
    private TextView titleView;
    private Button dismissButton;
    private View contentView;

    public LuckTurnDialog(Context context, int state) {
        super(context);
        initViews(state);
        dismiss2();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window dialogWindow, boolean isNeedShowDim) {
        // Sizes are given in dp and converted to pixels, so the dialog keeps the same physical
        // size at any screen density; the base style is applied after them.
        layoutParams.height = VLDensityUtils.dip2px(210);
        layoutParams.width = VLDensityUtils.dip2px(300);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.applyWindowStyle(layoutParams, dialogWindow, isNeedShowDim);
    }

    private void initViews(int state) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_luckyturn_prompt, null);
        tipsView = (TextView) contentView.findViewById(R.id.dialog_luckyturn_tv_time);
        dismissButton = (Button) contentView.findViewById(R.id.dialog_luckyturn_btn_dismiss);
        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.dialog_luckyturn_rl_bg);
        titleView = (TextView) contentView.findViewById(R.id.dialog_luckyturn_tv_title);
        // State 0 is the plain tip, with no title and grey text. State 1 shows a red title and red
        // text on the win background. Any other value keeps the layout's own styling.
        if (state == 0) {
            titleView.setVisibility(View.GONE);
            tipsView.setTextColor(Color.parseColor("#999999"));
            backgroundLayout.setBackgroundResource(R.drawable.bg_zhuanpan_tishi);
        } else if (state == 1) {
            tipsView.setTextColor(Color.RED);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(Color.RED);
            backgroundLayout.setBackgroundResource(R.drawable.bg_zhuanpan_zhongjiang);
        }
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only closes the dialog; it must run after initViews, which sets dismissButton.
     */
    private void dismiss2() {
        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Sets the message text and can be called any time after construction.
     */
    public void setTips(String tips) {
        tipsView.setText(tips);
    }


}
