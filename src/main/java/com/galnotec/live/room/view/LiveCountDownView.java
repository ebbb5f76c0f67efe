/*
 * Countdown overlay shown when going live. startCountDown hands the outlined text to AnimationHelp
 * and hides the whole overlay when that helper reports the text gone. While the overlay is visible
 * it consumes the touches that reach it, so they do not pass to the views beneath.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galnotec.live.room.live.live.AnimationHelp;
import com.galnotec.live.view.StrokeTextView;
import com.rensano.android.activity.R;

public class LiveCountDownView extends LinearLayout {
    private StrokeTextView countDownText;

    public LiveCountDownView(Context context) {
        super(context);
        initViews();
    }

    public LiveCountDownView(Context context,AttributeSet attrs) {
        super(context,attrs);
        initViews();

    }

    private void initViews() {
        countDownText = (StrokeTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_live_countdown,this,true)
                .findViewById(R.id.live_count_down_tv);
    }

    public void startCountDown() {
        AnimationHelp help = new AnimationHelp(countDownText);
        help.setViewGoneListener(new AnimationHelp.ViewGoneListener() {
            @Override
            public void onViewGone() {
                // This hides the outer overlay, not just the text, so the touch-blocking area goes
                // away with it.
                LiveCountDownView.this.setVisibility(GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch that reaches this view.
        return true;
    }
}
