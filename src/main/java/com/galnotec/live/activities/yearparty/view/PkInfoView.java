/*
 * Two-sided PK panel that shows the bean's own user on the blue side and the target on the red
 * side, with names, avatars, levels, vote totals, a result badge and a countdown. setPkInfo binds
 * everything and starts a background TimeThread that lowers the countdown once per second and
 * posts each new value through VLScheduler. The update methods write into the same PkInfoBean and
 * refresh the matching labels, so setPkInfo must have been called first or they dereference null.
 * Taps on a name or avatar report that side's id to the listener, and the countdown thread stops
 * on detach and restarts on reattach.
 */
package com.galnotec.live.activities.yearparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLTextUtils;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.activities.yearparty.bean.PkInfoBean;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

import java.util.List;

@NBSInstrumented
public class PkInfoView extends RelativeLayout implements View.OnClickListener, IPkInfoView {

    private ImageView redLevelView;
    private ImageView blueLevelView;
    private TextView redNameView;
    private TextView blueNameView;
    private ImageView redAvatarView;
    private ImageView blueAvatarView;
    private TextView redTicketView;
    private TextView blueTicketView;
    private ImageView redWinView;
    private ImageView blueWinView;
    private TextView timeView;
    /**
     * Shared with PkTopFiveDialog through the listener; the update methods mutate it in place.
     */
    private PkInfoBean pkInfo;
    /**
     * Current countdown thread, or null when detached or before the first setPkInfo.
     */
    private TimeThread timeThread;

    public PkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClicks();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_pk_info, this);
        redLevelView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_red_level);
        blueLevelView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_blue_level);
        redNameView = (TextView) rootView.findViewById(R.id.view_pk_info_tv_red_name);
        blueNameView = (TextView) rootView.findViewById(R.id.view_pk_info_tv_blue_name);
        redAvatarView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_red_avatar);
        blueAvatarView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_blue_avatar);
        redTicketView = (TextView) rootView.findViewById(R.id.view_pk_info_tv_red_ticket);
        blueTicketView = (TextView) rootView.findViewById(R.id.view_pk_info_tv_blue_ticket);
        redWinView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_red_win);
        blueWinView = (ImageView) rootView.findViewById(R.id.view_pk_info_iv_blue_win);
        timeView = (TextView) rootView.findViewById(R.id.view_pk_info_time_tv);
        // Passing null still makes the root clickable under Android's View.setOnClickListener, so
        // taps on the panel's background are consumed there instead of reaching views beneath it.
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.view_pk_info_tv_red_name:
            case R.id.view_pk_info_iv_red_avatar:
                if (showTopFiveListener != null && pkInfo != null) {
                    // Red views show the target, so the target's id is reported; the blue branch
                    // below reports the own user's id.
                    showTopFiveListener.onShowTopFive(pkInfo, pkInfo.getTargetId());
                }
                break;
            case R.id.view_pk_info_tv_blue_name:
            case R.id.view_pk_info_iv_blue_avatar:
                if (showTopFiveListener != null && pkInfo != null) {
                    showTopFiveListener.onShowTopFive(pkInfo, pkInfo.getUserId());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
        WboImageLoaderModel.getInstance().displayImage(pkInfo.getTargetAvatar(), redAvatarView);
        WboImageLoaderModel.getInstance().displayImage(pkInfo.getAvatar(), blueAvatarView);
        redLevelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(pkInfo.getTargetBrocastLevel()));
        blueLevelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(pkInfo.getBrocastLevel()));
        redNameView.setText(VLTextUtils.getStrWithEllipsis(pkInfo.getTargetNickName(), 6));
        blueNameView.setText(VLTextUtils.getStrWithEllipsis(pkInfo.getNickName(), 6));
        redTicketView.setText("年度票：" + pkInfo.getTargetAmount());
        blueTicketView.setText("年度票：" + pkInfo.getAmount());
        // Example: with userId 7, winnerId 7 shows only the blue win badge, winnerId 9 (or any
        // other positive id) shows only the red one, -1 shows the draw image on both, and 0 hides
        // both.
        if (pkInfo.getWinnerId() > 0) {
            if (pkInfo.getUserId() == pkInfo.getWinnerId()) {
                blueWinView.setVisibility(View.VISIBLE);
                redWinView.setVisibility(View.GONE);
                blueWinView.setImageResource(R.drawable.view_pk_info_result_win);
            } else {
                blueWinView.setVisibility(View.GONE);
                redWinView.setVisibility(View.VISIBLE);
                redWinView.setImageResource(R.drawable.view_pk_info_result_win);
            }
        } else if (pkInfo.getWinnerId() == -1) {
            blueWinView.setVisibility(View.VISIBLE);
            redWinView.setVisibility(View.VISIBLE);
            redWinView.setImageResource(R.drawable.view_pk_info_result_equale);
            blueWinView.setImageResource(R.drawable.view_pk_info_result_equale);
        } else {
            blueWinView.setVisibility(View.GONE);
            redWinView.setVisibility(View.GONE);
        }
        timeView.setText(VLTimeUtils.formatTimeFromLeftTime(pkInfo.getCountdown()));
        // The old thread is only flagged; if it is still sleeping it exits on its next check, and
        // blocks it already posted skip their writes once running is false.
        if (timeThread != null) {
            timeThread.setRunning(false);
        }
        // Must come after the pkInfo field is assigned, because the thread copies pkInfo into
        // countdownInfo when constructed.
        timeThread = new TimeThread();
        timeThread.start();
    }

    private class TimeThread extends Thread {
        private volatile boolean running = true;
        /**
         * Fixed at construction, so a replaced thread never writes into a newer bean.
         */
        private final PkInfoBean countdownInfo = pkInfo;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // Sleeping first means the first decrement is posted one second after start,
                    // e.g. a countdown of 3 shows 3, then 2, 1 and 0 at one-second steps.
                    Thread.sleep(1000);
                    if (!running) {
                        break;
                    }
                    // Reads the pkInfo this thread started with on every tick. The lowered value is
                    // written back only inside the posted block, and the next tick reads it from there.
                    int remaining = countdownInfo.getCountdown();
                    if (remaining > 0) {
                        remaining--;
                        final int leftTime = remaining;
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean success) {
                                // Checked again on the posting side, since running can turn false
                                // between scheduling and execution.
                                if (!running) {
                                    return;
                                }
                                timeView.setText(VLTimeUtils.formatTimeFromLeftTime(leftTime));
                                countdownInfo.setCountdown(leftTime);
                            }
                        });
                    } else {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean success) {
                                if (!running) {
                                    return;
                                }
                                timeView.setText(VLTimeUtils.formatTimeFromLeftTime(0));
                                countdownInfo.setCountdown(0);
                            }
                        });
                        // Ends the loop after posting the final 0, so a finished countdown stops
                        // its thread.
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps going until running is false.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow nulls the thread, so reattaching resumes from the countdown last
        // written into the bean, e.g. a countdown of 40 at detach resumes at 40.
        if (pkInfo != null && timeThread == null) {
            timeThread = new TimeThread();
            timeThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeThread != null) {
            timeThread.setRunning(false);
            timeThread = null;
        }
    }

    private void bindClicks() {
        blueNameView.setOnClickListener(this);
        redNameView.setOnClickListener(this);
        blueAvatarView.setOnClickListener(this);
        redAvatarView.setOnClickListener(this);
    }

    @Override
    public void updateAmount(long userId, long amount) {
        // Any id other than the own user's updates the red side, including an id that belongs to
        // neither side.
        if (pkInfo.getUserId() == userId) {
            pkInfo.setAmount(amount);
            blueTicketView.setText("年度票：" + amount);
        } else {
            redTicketView.setText("年度票：" + amount);
            pkInfo.setTargetAmount(amount);
        }
    }

    @Override
    public void updateTop5(List<PkTopFiveItemBean> top5, long userId) {
        // Only the bean changes here; PkTopFiveDialog picks the new list up on its next bindInfo.
        if (userId == pkInfo.getUserId()) {
            pkInfo.setTop5(top5);
        } else {
            pkInfo.setTargetTop5(top5);
        }
    }

    @Override
    public void updateLevel(int level, long userId) {
        // Stores the level in the bean as well, so a later bindInfo in PkTopFiveDialog shows the
        // new level.
        if (userId == pkInfo.getUserId()) {
            pkInfo.setBrocastLevel(level);
            blueLevelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(level));
        } else {
            pkInfo.setTargetBrocastLevel(level);
            redLevelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(level));
        }
    }

    private OnShowTopFiveListener showTopFiveListener;

    @Override
    public void setOnShowTopFiveListener(OnShowTopFiveListener onShowTopFiveListener) {
        this.showTopFiveListener = onShowTopFiveListener;
    }

}
