/*
 * Shows a countdown in whole seconds in a TextView, driven by a background thread. startCountDown
 * stops any earlier thread, shows the start value and starts a TimeThread that calls this view's
 * run about once per second while its running flag holds. Each run posts a block through
 * VLScheduler that shows the value and lowers it by one. When the value is no longer positive, the
 * thread is stopped and the listener call and a zero display are posted instead. Detaching from
 * the window also stops the thread.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLTimeUtils;

public class CountDownView extends TextView implements Runnable {

    private TimeThread timeThread;

    private int remainingTime;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(final int time) {
        remainingTime = time;
        stopCountDown();
        setTime(time);
        timeThread = new TimeThread(this);
        timeThread.start();
    }

    public void stopCountDown() {
        if (timeThread != null) timeThread.running = false;
    }

    @Override
    public void run() {
        // A start value of 0 or less goes straight to the end branch, so the listener fires on the
        // first tick.
        if (remainingTime > 0) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isHost) {
                    setTime(remainingTime);
                    remainingTime--;
                }
            });
        } else {
            stopCountDown();
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isHost) {
                    if (countDownListener != null) countDownListener.onCountDownEnd();
                    setTime(0);
                }
            });
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void setTime(int time) {
        setText(VLTimeUtils.formatTimeFromLeftTime(time));
    }

    private class TimeThread extends Thread {
        private volatile boolean running = true;

        TimeThread(Runnable runnable) {
            super(runnable);
        }

        @Override
        public void run() {
            while (running) {
                // Thread.run invokes the Runnable passed to the constructor, which is this view.
                super.run();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    private OnCountDownEndListener countDownListener;

    public void setCountDownListener(OnCountDownEndListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface OnCountDownEndListener {
        void onCountDownEnd();
    }
}
