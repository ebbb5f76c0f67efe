/*
 * An overlay that fills itself with a fixed layout and, when shown, starts a countdown through
 * VLScheduler. When the delay ends, and if the overlay is still shown and no newer show has
 * started, it calls onExitRoom, then onCountdownEnd, then hides itself. A generation counter lets
 * each showForSeconds call supersede earlier pending timers. hide does not cancel a pending timer,
 * but the visibility check stops that timer from acting.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.guojiel.ksylib.R;

public class OffMicDialog extends RelativeLayout
        implements IOffMicView {

    private ExitRoomListener exitRoomListener;

    /**
     * Incremented by every showForSeconds; a pending callback acts only if the value it captured
     * still matches.
     */
    private int showGeneration;

    public OffMicDialog(Context context) {
        super(context);
        inflateLayout(context);
    }

    public OffMicDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Inflated without a parent, so no root layout params apply; explicit match_parent params
        // are given when adding.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_offmic, null);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isShowing(){
        // isShown also requires the view to be attached and every ancestor to be visible, so a
        // hidden parent stops the countdown's exit as well.
        return isShown();
    }

    @Override
    public void showForSeconds(int seconds) {//离麦等待
        setVisibility(View.VISIBLE);
        final int generation = ++showGeneration;
        // For example, a value of 5 seconds schedules a delay of 5000 ms.
        VLScheduler.instance.schedule(seconds*1000,0,new VLBlock() {
            @Override
            protected void process(boolean success) {
                // A second call during the wait raises showGeneration, so the first timer's check
                // fails and only the newest timer fires.
                if (generation == showGeneration && isShowing()){
                    if (exitRoomListener != null) {
                        exitRoomListener.onExitRoom();
                        exitRoomListener.onCountdownEnd();
                    }
                    hide();
                }
            }
        });
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }


    @Override
    public void setExitRoomListener(ExitRoomListener exitRoomListener) {
        this.exitRoomListener = exitRoomListener;
    }
}
