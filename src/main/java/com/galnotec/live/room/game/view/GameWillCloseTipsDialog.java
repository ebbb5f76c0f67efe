/*
 * Shows a centered dialog with a single tips text, set through setTipsText, and a close image that
 * dismisses it.
 */
package com.galnotec.live.room.game.view;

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
 * 显示游戏将在多久关闭的对话框
 *
 */
public class GameWillCloseTipsDialog extends WboDialogParent implements IGameWillCloseTipsDialog {

    private ImageView closeView;
    private TextView tipsTextView;

    public GameWillCloseTipsDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * Always passes true to the parent setup, then centers the window and sets its height to 187
     * dp converted to pixels, with the width wrapping the content.
     */
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wmlp, Window window, boolean isLandscape) {
        super.applyWindowStyle(wmlp, window, true);
        wmlp.gravity = Gravity.CENTER;
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, VLDensityUtils.dip2px(187.0F));
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dailog_left_time_tips, null);
        closeView = (ImageView) rootView.findViewById(R.id.img_close_get_xiuzuan);
        tipsTextView = (TextView) rootView.findViewById(R.id.tips_info_tv);

        // Only dismisses and resets nothing, so a reused dialog keeps its last tips text.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(rootView);
    }

    /**
     * Replaces the whole text; the view exists from construction, so this can be called before or
     * after showing.
     */
    @Override
    public void setTipsText(String text) {
        tipsTextView.setText(text);
    }
}
