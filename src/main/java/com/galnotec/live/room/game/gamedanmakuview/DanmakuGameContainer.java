/*
 * Shows game danmaku items that slide in from the right edge to the screen centre, hold for three
 * seconds, then slide out to the left, and tells a listener when the next item may follow. tryShow
 * measures the item and uses the time since the last show and a gap based on width to decide
 * whether it fits; if so, it records the time and calls showView. showView chains the in
 * animation, a hold scheduled on VLScheduler, the out animation, a delayed call to the listener
 * and removal of the item. lastShowTime and currentDelay carry the spacing from one call to the
 * next.
 */
package com.galnotec.live.room.game.gamedanmakuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.room.danmakulib.IShowNextDanmakuListener;
import com.rensano.android.activity.R;

public class DanmakuGameContainer extends RelativeLayout {

    /**
     * Zero means the first tryShow always sees a huge elapsed time and passes.
     */
    private long lastShowTime = 0;
    private int showDuration = 5000;
    private int animDuration = 1000;
    private final int baseDelay = 1000;
    private int currentDelay = 0;

    private IShowNextDanmakuListener listener;

    public DanmakuGameContainer(Context context) {
        super(context);
        initView();
    }

    public DanmakuGameContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_container, this, true);
    }

    public boolean tryShow(final DanmakuGameChildView childView) {
        // Both specs are UNSPECIFIED with size 0, so the reported width is the item's natural
        // content width.
        childView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int width = childView.getMeasuredWidth();
        final int livePort = VLDensityUtils.getScreenWidth();
        long now = System.currentTimeMillis();
        // With showDuration 5000, baseDelay 1000, a 1080 px screen and a 270 px item, the right
        // side is 5000*1080/1350 = 4000, so the test needs 6000 - elapsed < 4000, that is more
        // than 2000 ms since the last show, as well as more than currentDelay ms.
        if ((showDuration - (now - lastShowTime) + baseDelay) < showDuration * livePort / (livePort + width)
                && now - lastShowTime > currentDelay) {
            lastShowTime = System.currentTimeMillis();
            // This is the item's width share of showDuration, 5000*270/1350 = 1000 in the example.
            // It gates the next tryShow and lengthens the wait before the listener is called.
            currentDelay = showDuration * width / (livePort + width);
            showView(childView, width, currentDelay);
            return true;
        } else {
            return false;
        }
    }

    public void showView(final DanmakuGameChildView childView, final int width, final int delay) {
        int containerWidth = VLDensityUtils.getScreenWidth();
        // TranslateAnimation values are offsets from the item's own laid-out position. The entry
        // starts one screen width to the right and stops at the offset that centres an item of
        // this width.
        final float startX = (containerWidth - width) / 2.0f;
        TranslateAnimation inAnimation = new TranslateAnimation(containerWidth, startX, 0.0f, 0.0f);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Moves from the centred offset to minus the item's width, that is, fully past the
                // left edge.
                TranslateAnimation outAnimation = new TranslateAnimation(startX, -width, 0.0f, 0.0f);
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The next-item signal is timed from the start of the exit, not its end,
                        // at baseDelay plus this item's delay.
                        VLScheduler.instance.schedule(baseDelay + delay, 0, new VLBlock() {
                            @Override
                            protected void process(boolean mainThread) {
                                if (listener != null) {
                                    listener.onShowNext();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item leaves the container only after it has slid fully out.
                        removeView(childView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                outAnimation.setInterpolator(new AccelerateInterpolator());
                outAnimation.setDuration(animDuration);
                // The item holds at the centre for 3000 ms before the exit starts.
                VLScheduler.instance.schedule(3000, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        childView.startAnimation(outAnimation);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inAnimation.setInterpolator(new DecelerateInterpolator());
        inAnimation.setDuration(animDuration);
        // Without fillAfter the item would jump back to its laid-out position between the end of
        // the entry and the start of the exit.
        inAnimation.setFillAfter(true);
        // The animation is set before addView, so the first frame drawn is already off-screen to
        // the right.
        childView.startAnimation(inAnimation);
        addView(childView);
    }

    public void setShowNext(IShowNextDanmakuListener listener) {
        this.listener = listener;
    }
}
