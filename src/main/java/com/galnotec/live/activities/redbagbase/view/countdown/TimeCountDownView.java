/*
 * A small centred dialog that plays a countdown image sequence. The layout is inflated once in the
 * constructor. start locks the dialog against cancelling, shows it, and hands the image view and
 * resource ids to CountDownAnimationUtils, which reports through the given listener when the view
 * is gone. dismiss2 goes directly to the parent class's dismiss, and a detached window also
 * dismisses the dialog.
 */
package com.galnotec.live.activities.redbagbase.view.countdown;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galnotec.live.activities.redbagbase.bean.CountDownBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.utils.CountDownAnimationUtils;
import com.rensano.android.activity.R;

public class TimeCountDownView extends WboDialogParent implements ITimeCountDown {

    private ImageView countdownImage;

    public TimeCountDownView(Context context) {
        super(context);
        initView();
    }


    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isFullScreen) {
        // Full screen is always passed to the parent, whatever the caller asked for. The window is
        // then centred and shrunk to fit its content.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.CENTER;
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.countdown_view,
                null);
        countdownImage = (ImageView) contentView.findViewById(R.id.countdown);
        setContentView(contentView);
    }


    @Override
    public void start(CountDownBean countDownBean, int[] resIds,
                      final CountDownAnimationUtils.ViewGoneListener viewGoneListener) {
        // Outside touches and the back key cannot close the countdown, so only the animation or an
        // explicit dismiss ends it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
        // The animation helper is not kept in a field; it is wired only to the image view and the
        // listener.
        new CountDownAnimationUtils(countdownImage, resIds).setViewGoneListener(viewGoneListener);
    }

    @Override
    public void dismiss2() {
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
    }
}
