/*
 * Lottery dialog with three balloons that runs in two phases. setBalloon starts a countdown and
 * shows the balls, and only when isUser is false it routes ball taps through onClick to the
 * OnBallClickListener with the balloon id and a place from 1 to 3. showResult restarts the
 * countdown with this dialog as its end listener, swaps the balls for award counts and highlights
 * the winning place, so the dialog dismisses itself only after the result countdown. isUser also
 * decides whether the dialog can be cancelled and which title background it shows.
 */
package com.galnotec.live.activities.childrensday.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galnotec.live.activities.childrensday.bean.BalloonBean;
import com.galnotec.live.activities.childrensday.bean.BalloonResultBean;
import com.galnotec.live.activities.micpk.view.CountDownView;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class ChildrenLuckDrawDialog extends WboDialogParent implements View.OnClickListener, IChildrenLuckDrawView, CountDownView.OnCountDownEndListener {
    private FrameLayout titleLayout;
    private ChildrenCountDownView countDownView;
    /**
     * Ordered yellow, red, blue; index m matches place m + 1 and count[m] in showResult.
     */
    private ChildrenLuckDrawItemView[] itemViews = new ChildrenLuckDrawItemView[3];
    private boolean isUser;
    private BalloonBean balloonBean;
    private OnBallClickListener ballClickListener;
    private Context context;

    public ChildrenLuckDrawDialog(Context context, boolean isUser) {
        super(context);
        this.context = context;
        this.isUser = isUser;
        setCancelable(isUser);
        setCanceledOnTouchOutside(isUser);
        setContentView(R.layout.children_luck_draw_dialog);
        initViews();
    }

    private void initViews() {
        titleLayout = (FrameLayout) findViewById(R.id.mLuckDrawTitle);
        countDownView = (ChildrenCountDownView) findViewById(R.id.mLuckDrawCountDownView);
        itemViews[0] = (ChildrenLuckDrawItemView) findViewById(R.id.mLuckDrawYellowItem);
        itemViews[1] = (ChildrenLuckDrawItemView) findViewById(R.id.mLuckDrawRedItem);
        itemViews[2] = (ChildrenLuckDrawItemView) findViewById(R.id.mLuckDrawBlueItem);
        if (!isUser) {
            titleLayout.setBackgroundResource(R.drawable.children_luck_draw_b_title);
        } else {
            titleLayout.setBackgroundResource(R.drawable.children_luck_draw_u_title);
        }
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams attributes, Window window, boolean isGrabFocus) {
        // Always passes true for isGrabFocus, whatever the caller gives.
        super.applyWindowStyle(attributes, window, true);
    }

    @Override
    public void onClick(View v) {
        if (balloonBean == null || ballClickListener == null) {
            return;
        }

        String ballId = balloonBean.getBalloon();
        int ballIndex = 1;
        // The source is the item view itself, because ChildrenLuckDrawItemView reports itself
        // rather than its image, so its id matches these cases; e.g. tapping the red item sends
        // place 2, and any other id keeps the default 1.
        switch (v.getId()) {
            case R.id.mLuckDrawYellowItem:
                ballIndex = 1;
                break;
            case R.id.mLuckDrawRedItem:
                ballIndex = 2;
                break;
            case R.id.mLuckDrawBlueItem:
                ballIndex = 3;
                break;
        }
        ballClickListener.onBallClick(ballId, ballIndex);
    }

    @Override
    public void setBalloon(BalloonBean bean) {
        if (bean != null) {
            balloonBean = bean;
            // 开始倒计时
            countDownView.startCountDown(bean.getTime());
            // 显示球
            for (int m = 0; m < itemViews.length; m++) {
                itemViews[m].showBall();

                // Ball taps are wired only for a dialog built with isUser false; a user dialog
                // shows balls that do not respond.
                if (!isUser) {
                    for (ChildrenLuckDrawItemView view : itemViews) {
                        view.setBallClickListener(this);
                    }
                }
            }

            // 重置倒计时监听器
            countDownView.setCountDownListener(null);
        }
    }

    @Override
    public void showResult(BalloonResultBean bean) {
        if (bean == null) {
            return;
        }

        // If the dialog is already gone, the result is dropped and no countdown starts.
        if (!isShowing()) {
            return;
        }

        countDownView.startCountDown(bean.getTime());
        // Setting the listener here, after setBalloon cleared it, makes the end of this countdown
        // dismiss the dialog.
        countDownView.setCountDownListener(this);

        int[] count = bean.getCount();
        // With fewer than three counts the items keep their balls and no counts are shown.
        if (count.length >= 3) {
            for (int m = 0; m < itemViews.length; m++) {
                itemViews[m].setAwardCount(count[m]);
                itemViews[m].hideBall();
                int indexNumber = m + 1;
                int colorId = R.color.children_luck_draw_award_number_text_color_n;
                // e.g. place 2 gives the red item the selected color and the other two the normal
                // color.
                if (indexNumber == bean.getPlace()) {
                    colorId = R.color.children_luck_draw_award_number_text_color_s;
                }
                itemViews[m].setAwardCountTextColor(context.getResources().getColor(colorId));
            }
        }
    }

    @Override
    public void setBallClickListener(OnBallClickListener listener) {
        ballClickListener = listener;
    }

    @Override
    public void display() {
        show();
    }

    @Override
    public void onCountDownEnd() {
        if (isShowing()) {
            dismiss();
        }
    }
}
