/*
 * Horizontal lane that scrolls barrage rows from the right screen edge to just past the left edge,
 * always over the same duration. addDanmaku accepts a row only when it neither overlaps the
 * previous row's tail nor catches up with that row. showDanmaku animates an accepted row and
 * schedules the next onShowNext on the Timer. A row rejected only for catching up schedules a
 * retry with postDelayed. Both paths reach onShowNext through post.
 */
package com.galnotec.live.room.danmakulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class DanmakuContainer extends RelativeLayout {
    private final int delayAfterShow;
    Timer timer;
    /**
     * This is when the last row was accepted; minShowInterval is the time that row needs to move
     * its own width, so its tail has cleared the right edge.
     */
    private long lastShowTime = 0;
    /**
     * Every row takes this many ms to cross, so wider rows move faster over the screen width plus
     * their own width.
     */
    private int animationDuration = 5000;
    private IShowNextDanmakuListener showNextListener;
    private int minShowInterval = 0;

    public DanmakuContainer(Context context) {
        super(context);
        this.delayAfterShow = 1200;
        this.timer = new Timer();
        initView();
    }

    public DanmakuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.delayAfterShow = 1200;
        this.timer = new Timer();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_container, this, true);
    }

    public boolean addDanmaku(View child) {
        boolean flag = true;
        if (child != null) {
            child.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            int childWidth = child.getMeasuredWidth();
            // W*D/(W+w) is when the new row's head reaches the left edge, and the previous row
            // must have finished, plus 1200 ms, before then. For example, with W 1000, D 5000 and
            // w 250 this is 4000, so elapsed must exceed 6200-4000 = 2200 ms and also
            // minShowInterval. The divisions are integer divisions.
            if (this.animationDuration - (System.currentTimeMillis() - this.lastShowTime) + 1200L < (VLDensityUtils.getScreenWidth() * this.animationDuration) / (VLDensityUtils.getScreenWidth() + childWidth) && System.currentTimeMillis() - this.lastShowTime > this.minShowInterval) {
                this.lastShowTime = System.currentTimeMillis();
                final int lastAnimationDuration = (this.animationDuration * childWidth) / (VLDensityUtils.getScreenWidth() + childWidth);
                this.minShowInterval = lastAnimationDuration;
                showDanmaku(child, childWidth, lastAnimationDuration);
            } else {
                // Rejected: the caller keeps the item queued. When only the earlier child still
                // holds it back, the next item is asked for again once it may start.
                flag = false;
                // The delay ends 1 ms after the first condition starts to hold. With the numbers
                // above and 1500 ms elapsed, it waits 701 ms and reaches 2201.
                long elapsed = System.currentTimeMillis() - this.lastShowTime;
                if (elapsed > this.minShowInterval && this.showNextListener != null) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DanmakuContainer.this.showNextListener.onShowNext();
                        }
                    }, this.animationDuration + 1200L - (VLDensityUtils.getScreenWidth() * this.animationDuration) / (VLDensityUtils.getScreenWidth() + childWidth) - elapsed + 1);
                }
            }
        }
        return flag;
    }

    public void showDanmaku(final View child, int childWidth, final int lastAnimationDuration) {
        TranslateAnimation hiddenAction = new TranslateAnimation(VLDensityUtils.getScreenWidth(), -childWidth, 0.0f, 0.0f);
        hiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DanmakuContainer.this.removeView(child);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // This runs on the Timer's thread lastAnimationDuration + 1200 ms after the start,
                // so post moves onShowNext onto the view's thread.
                DanmakuContainer.this.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (DanmakuContainer.this.showNextListener != null) {
                            DanmakuContainer.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    DanmakuContainer.this.showNextListener.onShowNext();
                                }
                            });
                        }
                    }
                }, lastAnimationDuration + 1200);
            }
        });
        hiddenAction.setInterpolator(new LinearInterpolator());
        hiddenAction.setDuration(this.animationDuration);
        child.startAnimation(hiddenAction);
        addView(child);
    }

    public void setShowNext(IShowNextDanmakuListener listener) {
        this.showNextListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer can't take new tasks, so each attach makes a fresh one, and detach
        // cancels any tasks still pending.
        this.timer.cancel();
        this.timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.timer.cancel();
    }
}
