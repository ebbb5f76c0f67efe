/*
 * Shows a list of GameBetWinUserBean entries with a countdown line and a close button. The
 * constructor inflates the views, binds a GameResultAdapter over winUsers and creates the looper
 * without starting it. updateWinUsers refreshes the adapter. startCountDown ticks remainingSeconds
 * into the countdown text until it reaches zero, and dismiss2 then stops the looper without
 * closing the dialog. Both show and updateWinUsers switch between the list and the empty text
 * according to the adapter count.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.game.adapter.GameResultAdapter;
import com.galnotec.live.room.game.bean.GameBetWinUserBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 玩家结果对话框
 *
 */
@NBSInstrumented
public class GameResultlDialog extends WboDialogParent implements View.OnClickListener, IGameResultDialog {

    private ListView listView;
    private GameResultAdapter resultAdapter;
    /**
     * Starts empty and is handed to the adapter at construction; new data arrives through
     * updateWinUsers.
     */
    private List<GameBetWinUserBean> winUsers = new ArrayList<GameBetWinUserBean>();
    private ImageView closeView;
    private TextView countdownView;
    private TextView emptyView;
    /**
     * Seconds left; set by startCountDown and lowered by one on each looper trigger.
     */
    private int remainingSeconds;
    private LooperManager countDownLooper;

    /**
     * Kept so that the trigger callback can read string resources.
     */
    private Context context;

    public GameResultlDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
        setupAdapter(context);
        bindListeners();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wmlp, Window window, boolean isLandscape) {
        super.applyWindowStyle(wmlp, window, true);
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gameresult, null);

        listView = (ListView) rootView.findViewById(R.id.dialog_lv_content);
        closeView = (ImageView) rootView.findViewById(R.id.dialog_iv_close);
        countdownView = (TextView) rootView.findViewById(R.id.dialog_tv_countdown);
        emptyView = (TextView) rootView.findViewById(R.id.dialog_tv_empty);

        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setupAdapter(Context context) {
        resultAdapter = new GameResultAdapter(winUsers, context);
        listView.setAdapter(resultAdapter);

        // Created once here; startCountDown attaches the listener and starts it, and dismiss2
        // detaches and stops it.
        countDownLooper = new LooperManager(0L, 1000L, TimeUnit.MILLISECONDS, true);
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
switch(v.getId()){            case R.id.dialog_iv_close:
             dismiss();
             break;
         default:
             break;
                 }
         NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss2() {
        countDownLooper.clearDefaultListener();
        countDownLooper.stop();
    }

    @Override
    public void startCountDown(int time) {
        remainingSeconds = time;

        // The value is lowered before it is shown, so startCountDown(3) displays 2, then 1, then
        // 0, and at 0 dismiss2 stops the looper.
        countDownLooper.setDefaultListener(new ILooperListener(1) {
            @Override
            public void onTrigger(Message message) {
                remainingSeconds = remainingSeconds - 1;
                countdownView.setText(context.getResources().getString(R.string.game_time_remaining) + VLTimeUtils.formatTimeFromHoursTime(remainingSeconds));
                // A start value of 0 or less reaches -1 on the first trigger, so the text is
                // rewritten with 0 to avoid showing a negative time.
                if (remainingSeconds <= 0) {
                    countdownView.setText(context.getResources().getString(R.string.game_time_remaining) + VLTimeUtils.formatTimeFromHoursTime(0));
                    dismiss2();
                }
            }
        });

        countDownLooper.start();
    }

    /**
     * Visibility is decided by the adapter count after the update, not by the passed list, so an
     * adapter left with no rows hides the list and shows the empty text.
     */
    @Override
    public void updateWinUsers(List<GameBetWinUserBean> list) {
        resultAdapter.updateUsers(list, true);
        if (resultAdapter.getCount() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        if (resultAdapter.getCount() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
