/*
 * Centred home-page popup that shows the current consecutive sign-in streak, with a sign button
 * and a close icon. The layout is inflated once in the constructor; callers then set the streak,
 * the button state and an action listener. The sign button only forwards to that listener and
 * leaves closing to the caller, while the close icon dismisses without notifying anyone.
 */
package com.galnotec.live.sign.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

/**
 * 首页统一签到对话框
 */
public class HomeSignInfoDialog extends WboDialogParent implements IHomeSignInfoDialog {

    private TextView dayCountText;
    private TextView sureButton;
    private ImageView closeButton;

    private OnActionListener listener;

	public HomeSignInfoDialog(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean fullScreen) {
        super.applyWindowStyle(layoutParams, window, fullScreen);
        // The second call forces full-screen styling after the base call with the caller's flag,
        // so its settings are applied last.
        super.applyWindowStyle(layoutParams, window, true);
        layoutParams.gravity = Gravity.CENTER;
        // Width is four fifths of the screen in integer pixels, e.g. 1080 becomes 864.
        window.setLayout(4 * VLDensityUtils.getScreenWidth() / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_sign_info, null);
        dayCountText = (TextView) view.findViewById(R.id.sign_days_tv);
        sureButton = (TextView) view.findViewById(R.id.sign_sure_tv);
        closeButton = (ImageView) view.findViewById(R.id.sign_close_iv);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps before a listener is set are ignored.
                if (listener != null) {
                    listener.onAction();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(view);
    }

    @Override
    public void setSignDays(int days) {
        // Concatenates the count into the Chinese sentence, e.g. 5 gives 已连续签到5天.
        dayCountText.setText("已连续签到" + days + "天");
    }

    @Override
    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateSignButton(int status) {
        // 1: already signed today
        if (status == 1) {
            sureButton.setBackgroundResource(R.drawable.bg_sign_success_sure_unable);
            sureButton.setEnabled(false);
            sureButton.setText(R.string.today_has_signed);
        } else {
            sureButton.setBackgroundResource(R.drawable.bg_home_sign_btn);
            sureButton.setEnabled(true);
            sureButton.setText(R.string.sign_ext);
        }
    }
}
