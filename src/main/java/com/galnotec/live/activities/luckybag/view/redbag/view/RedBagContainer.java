/*
 * Fills a FrameLayout with tappable bag images at random spots, then removes them one at a time on
 * a fixed beat. setRedBag resets the opened count, adds every bag and schedules a TimerTask on the
 * shared Timer. Each tick posts message 1 to the handler, which removes a random bag or, once none
 * remain, tells the listener. Taps remove a bag and report it opened until the bean's limit is
 * reached. stop() clears the bags, hides the view and ends the Timer.
 */
package com.galnotec.live.activities.luckybag.view.redbag.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLRandomUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.luckybag.bean.RedBagBean;

import java.util.Timer;
import java.util.TimerTask;

public class RedBagContainer extends FrameLayout implements IRedBagContainer {

    /**
     * Created once in init() and cancelled in stop(); a cancelled java.util.Timer rejects new
     * tasks, so setRedBag cannot start a new drop after stop().
     */
    private Timer timer;
    private TimerTask timerTask;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Placement bounds in pixels; each maximum is the screen size minus the bag size, so a bag's
     * right and bottom edges stay on screen.
     */
    private int maxX, minX = 100;
    private int maxY, minY = 100;

    private int count;
    private int takenCount;

    private RedBagBean redBag;
    private OnRedBagClickListener clickListener;
    private int imageResource;

    private int bagWidth = 240;

    private int bagHeight = 224;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (RedBagContainer.this.getChildCount() > 0) {
                    int index = VLRandomUtils.getInt(0, getChildCount() - 1);
                    removeViewAt(index);
                } else {
                    // The Timer keeps firing, so this is reported on every tick until stop()
                    // cancels the task.
                    clickListener.onRedBagsEmpty();
                }
            }
        }

    };

    public RedBagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedBagContainer(Context context) {
        this(context, null);
    }

    private void init() {
        maxX = VLDensityUtils.getScreenWidth() - bagWidth;
        maxY = VLDensityUtils.getScreenHeight() - bagHeight;
        timer = new Timer();
    }

    @Override
    public void setRedBag(RedBagBean redBagBean) {
        if (redBagBean == null) {
            return;
        }
        redBag = redBagBean;
        takenCount = 0;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        imageResource = redBag.getType();
        count = redBag.getNumber();
        addBags();
        // Spreads the removals over the bean's time in seconds: 10 s and 5 bags gives 2000 ms,
        // both before the first tick and between ticks. The bag number has to be above zero for
        // this division.
        int frequency = redBag.getTime() * 1000 / count;
        timer.schedule(timerTask, frequency, frequency);
    }

    private void addBags() {
        for (int i = 0; i < count; i++) {
            addBag();
        }
    }

    private void addBag() {
        layoutParams = new FrameLayout.LayoutParams(bagWidth, bagHeight);
        layoutParams.leftMargin = VLRandomUtils.getInt(minX, maxX);
        layoutParams.topMargin = VLRandomUtils.getInt(minY, maxY);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageResource);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The tapped bag always goes, but only the first taps up to the bean's limit are
                // reported as opened; takenCount is reset by each setRedBag.
                removeView(imageView);
                if (takenCount < redBag.getLimit()) {
                    if (clickListener != null) {
                        clickListener.onRedBagOpened(redBag.getUuid());
                    }
                    takenCount++;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        imageView.setAnimation(animation);
        addView(imageView, layoutParams);
    }

    @Override
    public void stop() {
        removeAllViews();
        setVisibility(GONE);
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer.cancel();
    }

    @Override
    public void setRedBagClickListener(OnRedBagClickListener listener) {
        this.clickListener = listener;
    }
}
