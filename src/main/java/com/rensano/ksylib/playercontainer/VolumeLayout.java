/*
 * A volume button with a pop-up vertical slider. Clicking the icon area expands or collapses the
 * slider by scaling its parent in Y over 300 ms. Expanding, or ending a drag, starts an
 * auto-collapse timer through the app's looper manager; starting a drag, collapsing or detaching
 * stops it. Progress changes set the icon's selected state at 0 and are forwarded to one outer
 * listener. A scale of 0 means collapsed, 1 means expanded, and anything in between means
 * animating, during which clicks, expand and collapse are ignored.
 */
package com.rensano.ksylib.playercontainer;

import android.animation.Animator;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.android.frame.ILooperListener;
import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.guojiel.ksylib.R;

@NBSInstrumented
public class VolumeLayout extends FrameLayout implements View.OnClickListener , SeekBar.OnSeekBarChangeListener,IVolumeView {
    private VolumeSeekBar volumeSeekBar;
    private FrameLayout volumeParent;
    /**
     * Caches the icon's selected state, so setSelected runs only when progress crosses to or from
     * 0.
     */
    private boolean selected = false;
    private FrameLayout volumeIcon;
    /**
     * The single outer listener; in KSYPlayerContainer this is a VolumeSeekBarChangeListener.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * For example, 0.755f becomes 75 because the cast truncates.
     */
    public static final int toPercent(float fraction) {
        return (int) (fraction * 100f);
    }

    /**
     * For example, 75 becomes 0.75f.
     */
    public static final float toFraction(int percent) {
        return percent * 1f / 100f;
    }

    public VolumeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VolumeLayout(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.volume_layout, this);
        volumeSeekBar = (VolumeSeekBar) view.findViewById(R.id.mPlayerVolume);
        // Starts at 100. The seek bar's listener is attached only after this, so the initial value
        // is not reported.
        volumeSeekBar.setProgress(100);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        volumeParent = (FrameLayout) view.findViewById(R.id.mPlayerVolumeParent);
        // Pivots at the horizontal centre and half an icon width above the bottom; for example, a
        // height of 200 and an icon width of 40 give pivotY 180.
        int pivotX = VLResourceUtils.getDimen(R.dimen.volume_layout_width) / 2;
        int pivotY = VLResourceUtils.getDimen(R.dimen.volume_layout_height)
                - VLResourceUtils.getDimen(R.dimen.volume_icon_width) / 2;
        volumeParent.setPivotX(pivotX);
        volumeParent.setPivotY(pivotY);
        // Starts collapsed, at scale 0 and GONE, which isExpanded and isAnimating both read as the
        // collapsed state.
        volumeParent.setScaleY(0f);
        volumeParent.setVisibility(GONE);

        volumeIcon = (FrameLayout) findViewById(R.id.mVolumeIcon);
        findViewById(R.id.mVolumeIconClickArea).setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, dragging to 0 selects the icon and moving to 1 deselects it; further moves
        // within either state make no setSelected call.
        boolean newSelected = progress == 0;
        if (newSelected != selected) {

            selected = newSelected;
            volumeIcon.setSelected(selected);
        }
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(seekBar);
        }
        VLDebug.logV(VolumeLayout.class.getSimpleName(), "onStartTrackingTouch");
        // Keeps the slider open while the user drags.
        stopTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(seekBar);
        }
        VLDebug.logV(VolumeLayout.class.getSimpleName(), "onStopTrackingTouch");
        // Restarts the auto-collapse countdown when the drag ends.
        startTimer();
    }

    /**
     * Exactly 0 and 1 are the values the animations end on; any other scale means a scale
     * animation is running.
     */
    private boolean isAnimating() {
        final float scaleY = volumeParent.getScaleY();
        return scaleY != 0f && scaleY != 1f;
    }

    /**
     * Identifies the instance by its layout id: 0 for the main slot, 1 for the sub slot, -1 for
     * any other id.
     */
    @Override
    public int getVolumeId() {
        int id = getId();
        if (id == R.id.mVolumeLayout) {
            return 0;
        } else if (R.id.mSubVolumeLayout == id) {
            return 1;
        }
        return -1;
    }

    public void collapse() {
        // Returns early while animating or already collapsed, so repeat calls from the timer or
        // from hideVolumes do nothing.
        if (isAnimating() || !isExpanded()) {
            return;
        }
        volumeParent.animate()
                .scaleY(0f)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set to GONE only when the shrink ends, so the slider stays visible while
                        // it scales down.
                        volumeParent.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
        // The timer is dropped when the collapse starts, not when it ends.
        stopTimer();
    }

    public void expand() {
        if (isAnimating() || isExpanded()) {
            return;
        }
        // Made visible before growing; the null listener below clears the GONE-on-end listener
        // left by an earlier collapse.
        volumeParent.setVisibility(VISIBLE);
        volumeParent.animate()
                .scaleY(1f)
                .setDuration(300)
                .setListener(null)
                .start();
        startTimer();
    }

    public boolean isExpanded() {
        // True only at exactly full scale, the value the expand animation ends on.
        return volumeParent.getScaleY() == 1f;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap both return paths.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (isAnimating()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setVolume(float volume) {
        volumeSeekBar.setProgress(toPercent(volume));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * Registered by startTimer under this view's hashCode; when triggered, it collapses the
     * slider.
     */
    private ILooperListener looperListener = new ILooperListener(AUTO_COLLAPSE_MESSAGE) {
        @Override
        public void onTrigger(Message message) {
            collapse();
            VLDebug.logD(VolumeLayout.class.getSimpleName(), "ILooperListener.handleMessage()");
        }
    };

    /**
     * Registers the listener with the application's looper manager under hashCode(); stopTimer
     * removes it with the same key.
     */
    public void startTimer() {
        VLDebug.logV(VolumeLayout.class.getSimpleName(), "timeStart()");
        VLApplication.getInstance().getLooperManager().addListener(looperListener, hashCode());
    }

    /**
     * A compile-time constant, so using it above its declaration is legal.
     */
    private final static int AUTO_COLLAPSE_MESSAGE = 2;

    private void stopTimer() {
        VLDebug.logV(VolumeLayout.class.getSimpleName(), "timeStop()");
        VLApplication.getInstance().getLooperManager().removeListener(hashCode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the registration when the view leaves its window, so the timer cannot collapse a
        // detached view.
        stopTimer();
    }
}
