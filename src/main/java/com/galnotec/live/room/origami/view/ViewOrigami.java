/*
 * Room widget showing how many paper cranes are held and a ring that fills until the next one
 * arrives. setInitData stores the room and calls requestAccumulate, whose reply sets the count and
 * refill time and, while the count is under the cap, restarts the ring. A looping updater calls
 * setProcess(1) on each tick; when the ring reaches max it pauses, fetches again and resets.
 * Tapping the widget either shows the wait time or asks the listener to send one crane.
 */
package com.galnotec.live.room.origami.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDataUpdateUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.origami.bean.OrigamiAccumulateBean;
import com.galnotec.live.room.origami.model.OrigamiModel;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

public class ViewOrigami extends RelativeLayout implements IOrigamiView {

    private int time; // 多长时间之后可以再获得一个纸鹤
    private long origamiNums; // 当前纸鹤数量
    private long roomId;
    private TextView numsText;
    private RoundProgressBar seekBar;
    private OrigamiModel model;
    private VLDataUpdateUtils dataUpdater;
    private OnOrigamiSendListener sendListener;
    /**
     * Set true only when the last successful fetch found the count below upLimit. updateNums
     * refetches only while this is false.
     */
    private boolean canOrigami = false;
    private OrigamiMenuPoP menuPopup;

    public ViewOrigami(Context context) {
        super(context);
        initView(context);
    }

    public ViewOrigami(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewOrigami(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        dataUpdater = new VLDataUpdateUtils(new VLDataUpdateUtils.OnEvent() {
            @Override
            public void onEvent() {
                setProcess(1);
            }
        }, 100);
        dataUpdater.setIsLoop(true);
        model = new OrigamiModel();
        View view = LayoutInflater.from(context).inflate(R.layout.view_origami, this, true);
        setGravity(Gravity.CENTER);
        numsText = (TextView) view.findViewById(R.id.origami_nums);
        seekBar = (RoundProgressBar) view.findViewById(R.id.origami_seekbar);
        seekBar.setEnabled(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                sendOrigami();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void requestAccumulate() {
        model.loadAccumulate(roomId, new VLAsyncHandler<OrigamiAccumulateBean>(getContext(), 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    OrigamiAccumulateBean bean = getResult();
                    updateMenu(bean.number);
                    time = bean.time;
                    setOrigamiNums(bean.number);
                    if (bean.number < bean.upLimit) {
                        canOrigami = true;
                        // Max is time*10 ticks, and getLeaveTime divides by 10, so each tick
                        // counts as a tenth of a second. For example, number 3, upLimit 5 and time
                        // 30 give max 300 and resume the ticker; with number 5 the ticker is not
                        // resumed.
                        seekBar.setMax(bean.time * 10);
                        seekBar.setProgress(0);
                        dataUpdater.OnResume();
                    } else {
                        canOrigami = false;
                    }
                } else {
                    // The timer stays as it was and the next count update refetches.
                    canOrigami = false;
                }
            }
        });
    }

    /**
     * Counts above 99 show as "99+", and zero or below hides the label.
     */
    private void setOrigamiNums(long nums) {
        origamiNums = nums;
        if (origamiNums > 0) {
            numsText.setVisibility(VISIBLE);
            if (nums > 99) {
                numsText.setText("99+");
            } else {
                numsText.setText("" + nums);
            }
        } else {
            numsText.setVisibility(GONE);
        }
    }

    /**
     * Steps of 1, plus clamping in setProgress, mean the equality test is met exactly. The ticker
     * is paused before the fetch so no ticks run while the reply is pending, and the ring is reset
     * right after the request is issued, before the reply arrives.
     */
    private void setProcess(int process) {
        seekBar.setProgress(seekBar.getProgress() + process);
        if (seekBar.getProgress() == seekBar.getMax()) {
            dataUpdater.onPause();
            requestAccumulate();
            seekBar.setProgress(0);
        }
    }

    @Override
    public void stop() {
        dataUpdater.stop();
    }

    @Override
    public void setInitData(long roomid) {
        roomId = roomid;
        requestAccumulate();
    }

    private int getLeaveTime() {
        // Remaining whole seconds: time 30 and progress 125 give 30 - 125/10 = 30 - 12 = 18.
        return time - seekBar.getProgress() / 10;
    }

    @Override
    public void updateNums(long nums, boolean byself) {
        setOrigamiNums(nums);
        // A count change triggers a fetch only when the widget is not counting, so a running ring
        // is not refetched.
        if (!canOrigami) {
            requestAccumulate();
        }
        updateMenu(nums);
    }

    private void updateMenu(long nums) {
        if (menuPopup != null) {
            menuPopup.updateButtons(nums);
        }
    }

    public RoundProgressBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void setOnOrigamiSendListener(OnOrigamiSendListener listener) {
        sendListener = listener;
    }

    private void sendOrigami() {
        // With no cranes, a tap shows the remaining wait. Otherwise one crane is requested through
        // the listener, and nothing happens if no listener is set.
        if (origamiNums == 0) {
            WboToastUtils.show(getLeaveTime() + "秒后获得下个纸鹤");
        } else if (sendListener != null) {
            sendListener.onSend(1);
        }
    }
}
