/*
 * Popup that shows one medal's icon, name and description near the top of the screen. The content
 * view is built once in the constructor. show(iconUrl, name, desc) fills it and opens the dialog.
 * configAttrs, overridden from the base dialog class, positions and sizes the window.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.components.Xiu8DialogComponents;

/**
 * 勋章信息弹窗。
 */
public class MedalDialog extends Xiu8DialogComponents {
    private Context context;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;

    public MedalDialog(Context context) {
        super(context);
        initView(context);
    }

    public MedalDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's own layout params are dropped and the window
        // size comes from configAttrs.
        View medalView = LayoutInflater.from(context).inflate(R.layout.view_medal_tip, null);

        iconView = (ImageView) medalView.findViewById(R.id.iv_medal_icon_bg);
        // Keeps the icon background in its selected state for any state-dependent drawable on it.
        iconView.setSelected(true);
        nameView = (TextView) medalView.findViewById(R.id.tv_medal);
        descView = (TextView) medalView.findViewById(R.id.tv_tip);

        setContentView(medalView);
    }

    @Override
    public void configAttrs(WindowManager.LayoutParams params, Window window, boolean bSetBackgroundColor) {
        // Passes true whatever bSetBackgroundColor the caller gave.
        super.configAttrs(params, window, true);
        params.gravity = Gravity.TOP;
        // With TOP gravity, y is the distance from the top edge: 20dp plus the bottom control
        // bar's default height.
        params.y = VLDensityUtils.dip2px(20f)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_ctl_default_height);
        window.setAttributes(params);

        // These paddings are raw pixels, not dp, and leave the bottom edge flush.
        window.getDecorView().setPadding(20, 20, 20, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(String iconUrl, String name, String desc) {
        // Fills all three views before calling the plain show(), so the dialog opens with the new
        // content.
        Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class).displayImage(iconUrl, iconView);
        nameView.setText(name);
        descView.setText(desc);
        show();
    }
}
