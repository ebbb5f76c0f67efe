/*
 * Fills the screen with tappable red-bag icons and clears them one at a time on a timer until none
 * are left. setRedBag is the entry point: it resets the grab count, works out the placement bounds
 * from the screen size, adds the bean's count of icons, and starts the removal ticks. A tap
 * removes the tapped icon and reports a grab while the bean's limit allows. The Handler drives the
 * timer through message 1. The attach and detach callbacks pause and resume that timer, and the
 * listener hears the end once the layout is empty.
 */
package com.galnotec.live.activities.redbagbase.view.container;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLRandomUtils;
import com.galnotec.live.activities.redbagbase.bean.RedBagBaseBean;

public class RedBagContainer extends FrameLayout implements IRedBagContainer {

    private RedBagBaseBean redBag;

    /**
     * Smallest left and top margin, in pixels, for a random icon position. The upper bounds come
     * from setRedBag.
     */
    private int minX = 100;
    private int minY = 100;
    private int maxX;
    private int maxY;

    /**
     * Gap between two removal ticks, in milliseconds, set in setRedBag. A value of zero or less
     * means no ticks are scheduled.
     */
    private int intervalMillis;

    private LayoutParams iconLayoutParams;


    private OnActListener actListener;

    /**
     * Counts the grabs reported in this round. It is compared against the bean's limit and reset
     * to 0 by setRedBag.
     */
    private int robbedCount;

    public RedBagContainer(Context context) {
        this(context, null);
    }

    public RedBagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setRedBag(RedBagBaseBean redBag) {
        if (null != redBag) {
            this.redBag = redBag;
            this.robbedCount = 0;
            // Subtracting the icon size keeps a whole icon inside the screen. For example, a 1080
            // px wide screen and a 120 px icon give a left margin between 100 and 960.
            maxX = VLDensityUtils.getScreenWidth() - redBag.getRedBagIconWidth();
            maxY = VLDensityUtils.getScreenHeight() - redBag.getRedBagIconHeight();
            addAllIcons();
            // The round's duration is spread evenly over the icons. For example, 10 s and 20 icons
            // give 10 * 1000 / 20 = 500 ms per removal.
            intervalMillis = this.redBag.getDuration() * 1000 / this.redBag.getCount();
            scheduleNext();
        }
    }

    private void scheduleNext() {
        // Only one delayed message 1 is posted at a time, and each handled tick posts the next
        // one.
        if (intervalMillis > 0) {
            handler.sendEmptyMessageDelayed(1, intervalMillis);
        }
    }

    /**
     * Set on detach when a tick was still pending, so that reattaching resumes the countdown
     * rather than leaving it stopped.
     */
    private boolean tickPausedOnDetach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tickPausedOnDetach) {
            tickPausedOnDetach = false;
            // The pending delay is not kept, so a resumed countdown waits a full interval again.
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending state must be read before removeMessages clears it.
        tickPausedOnDetach = handler.hasMessages(1);
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    // Removes one random icon per interval; reports the end once none are left.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (getChildCount() > 0) {
                    removeViewAt(VLRandomUtils.getInt(0, getChildCount() - 1));
                    scheduleNext();
                } else {
                    // Reached on the first tick that finds no icons left, whether they were
                    // removed by ticks or by taps. No further tick is scheduled after this.
                    actListener.onFinished();
                }
            }
        }
    };


    public void setOnActListener(OnActListener actListener) {
        this.actListener = actListener;
    }

    private void addAllIcons() {
        for (int i = 0; i < redBag.getCount(); i++) {
            addIcon();
        }
    }

    private void addIcon() {
        // Each icon gets its own params object. The field only holds the most recent one.
        iconLayoutParams = new FrameLayout.LayoutParams(redBag.getRedBagIconWidth(), redBag.getRedBagIconHeight());
        iconLayoutParams.leftMargin = VLRandomUtils.getInt(minX, maxX);
        iconLayoutParams.topMargin = VLRandomUtils.getInt(minY, maxY);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(redBag.getRedBagIconId());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RedBagContainer.this.removeView(v);
                // Taps beyond the limit still remove the icon but report nothing. For example,
                // with a limit of 3, the fourth tap only clears the icon.
                if (robbedCount < redBag.getLimit()) {
                    if (null != actListener) {
                        actListener.onRobbed(redBag.getRobMsg());
                    }
                    robbedCount++;
                }
            }
        });
        // Grows the icon from nothing to full size around its own centre over 500 ms. The
        // animation is attached rather than started, so it runs when the view is first drawn.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        imageView.setAnimation(scaleAnimation);
        addView(imageView, iconLayoutParams);
    }


}
