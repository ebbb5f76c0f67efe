/*
 * Runs a 3 second countdown for repeat sending, displayed as 30 down to 0 in steps of 100 ms.
 * start launches a CutdownThread that lowers continueSendTimer and posts one display tick per step
 * through VLScheduler. reset refills the timer and stop ends the loop. The TimerHasCancleListener
 * is told once per thread, at the tick that shows 0 or when the loop ends, and the view is hidden
 * when the loop ends.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.android.activity.R;

public class ContinueSendGiftView extends LinearLayout
{
    private TimerHasCancleListener listener;
    /**
     * Milliseconds left; volatile so the thread's loop sees writes from stop and reset.
     */
    private volatile long continueSendTimer = 3000;      //连击时倒计时
    private TextView tvDownTimer;
    private CutdownThread cutdownThread;

    private void init()
    {
        View decorView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_continue_send, this, true);
        tvDownTimer = (TextView) decorView.findViewById(R.id.room_continue_send_down_tv);
    }

    public ContinueSendGiftView(Context context)
    {
        super(context);
        init();
    }

    public ContinueSendGiftView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void setTimerCancleListener(TimerHasCancleListener listener)
    {
        this.listener = listener;
    }

    public interface TimerHasCancleListener
    {
        public void onTimerCancel();
    }

    public void start()
    {
        // 30 ticks of 100 ms make up the 3000 ms timer, so the display counts tenths of a second.
        tvDownTimer.setText("" + 30);
        continueSendTimer = 3000;
        cutdownThread = new CutdownThread();
        cutdownThread.start();
    }

    public void stop()
    {
        tvDownTimer.setText("" + 0);
        synchronized (this)
        {
            // Any value at or below zero ends the loop at its next check.
            continueSendTimer = -1;
        }
    }

    public void reset()
    {
        synchronized (this)
        {
            // Refills the timer while the running thread keeps counting, which extends the current
            // countdown.
            continueSendTimer = 3000;
        }
        tvDownTimer.setText("" + 30);
    }

    class CutdownThread extends Thread
    {
        /**
         * Held per thread, so each start can notify the listener again.
         */
        private boolean cancelNotified;

        @Override
        public void run()
        {
            while (continueSendTimer > 0)
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {
                }

                synchronized (ContinueSendGiftView.this)
                {
                    // Locked like stop and reset so that a refill cannot be lost in the middle of
                    // this subtraction.
                    continueSendTimer -= 100;
                }
                VLScheduler.instance.schedule(0, 0, new VLBlock()
                {
                    @Override
                    protected void process(boolean success)
                    {
                        // Each tick lowers the shown number by one from its current text, so the
                        // text must remain a plain integer.
                        int nextTime = Integer.parseInt(tvDownTimer.getText()
                                .toString());
                        tvDownTimer.setText(String.valueOf(nextTime - 1));
                        if ((nextTime - 1) <= 0 && !cancelNotified)
                        {
                            cancelNotified = true;
                            if (listener != null)
                            {
                                listener.onTimerCancel();
                            }
                        }
                    }
                });

            }
            // This runs once the loop ends, whether by timeout or by stop(). It hides the view and
            // notifies the listener unless a tick already did.
            VLScheduler.instance.schedule(0, 0, new VLBlock()
            {
                @Override
                protected void process(boolean success)
                {
                    setVisibility(GONE);
                    if (listener != null && !cancelNotified)
                    {
                        cancelNotified = true;
                        listener.onTimerCancel();
                    }

                }
            });

        }

    }
}
