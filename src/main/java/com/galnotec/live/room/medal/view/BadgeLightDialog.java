/*
 * Pops up a short-lived, centered dialog announcing a newly lit badge, with its prompt image,
 * name, holder text and experience value. Everything is bound once in the constructor, so each
 * announcement needs a new instance. show schedules a dismiss four seconds later.
 */
package com.galnotec.live.room.medal.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.rensano.android.activity.R;

/**
 * 用于点亮勋章提示弹窗
 */
public class BadgeLightDialog extends WboDialogParent {
    private ImageView iconView;
    private TextView peopleTv;
    private TextView experTv;
    private TextView nameTv;

    public BadgeLightDialog(Context context, BadgeBean badge) {
        super(context);
        initViews(context);
        bindBadge(badge);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window,
                                 boolean canceledBacking) {
        // Forces canceledBacking to true, adds a pop-up window animation, and fixes the window at
        // 240 by 280 dp converted to pixels.
        super.applyWindowStyle(params, window, true);
        window.setWindowAnimations(R.style.badgelight_dialog_Anim); // 设置窗口弹出动画
        params.gravity = Gravity.CENTER;
        window.setLayout(VLDensityUtils.dip2px(240), VLDensityUtils.dip2px(280));
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_get_badge, null);
        setContentView(rootView);
        iconView = (ImageView) rootView.findViewById(R.id.badge_icon_iv);
        peopleTv = (TextView) rootView.findViewById(R.id.badge_light_people_tv);
        experTv = (TextView) rootView.findViewById(R.id.badge_light_exe_tv);
        nameTv = (TextView) rootView.findViewById(R.id.badge_light_name_tv);
    }

    private void bindBadge(BadgeBean badge) {
        WboImageLoaderModel.getInstance().displayImage(badge.getBadgepromptImg(), iconView);
        nameTv.setText(badge.getMedalName());
        peopleTv.setText(badge.getElchee());
        // Concatenating with an empty string hands setText text rather than a number.
        experTv.setText("" + badge.getExper());
    }

    @Override
    public void show() {
        super.show();
        // 4 秒后自动关闭
        VLScheduler.instance.schedule(4000, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeout) {
                dismiss();
            }
        });
    }
}
