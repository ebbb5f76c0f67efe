/*
 * Hosts the lucky turntable screen and forwards user actions to LuckTurnPresenter, which is given
 * this activity as its view. showPlates, setTurnCount, setTurnEnabled and startTurn are the
 * ILuckTurnPlateActivity callbacks that fill the cells, show the remaining count, gate the start
 * button and spin the wheel. A tap on the start button calls presenter.draw. Tips and errors each
 * open a new LuckTurnDialog, type 1 for tips and type 0 for errors. The presenter lives from
 * onCreate until onDestroy, where destroy runs before the activity's own teardown.
 */
package com.galnotec.live.activities.luckyturnplate.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.galnotec.live.activities.luckyturnplate.presenter.LuckTurnPresenter;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;
import com.rensano.turntable.view.ILuckTurnPlateData;
import com.rensano.turntable.view.OnTurnTableStopListener;
import com.rensano.turntable.view.TurnTable;

import java.util.List;

/**
 * 幸运转盘：显示奖品和剩余次数，点击开始抽奖，转盘停下后弹出结果
 */
public class LuckTurnPlateActivity extends WboActivity implements ILuckTurnPlateActivity, View.OnClickListener {

    private LuckTurnPresenter presenter;
    private TurnTable turnTable;
    private View startButton;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turntable);
        CommonTitleView titleView = (CommonTitleView) findView(R.id.titleView);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        turnTable = (TurnTable) findView(R.id.turntable_view);
        startButton = findView(R.id.turntable_start);
        countText = (TextView) findView(R.id.turntable_count);
        startButton.setOnClickListener(this);
        // The button starts disabled. Only setTurnEnabled turns it on, so no draw can be sent
        // before that call.
        startButton.setEnabled(false);
        // Created after the views are bound, because the presenter receives this activity as its
        // view.
        presenter = new LuckTurnPresenter(this);
        // 奖品画在按转盘尺寸生成的底图上：等转盘布局完成再加载奖品和次数
        turnTable.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call, so this block runs once rather than before every
                // frame.
                turnTable.getViewTreeObserver().removeOnPreDrawListener(this);
                // post queues the call to run after the current draw pass instead of inside
                // onPreDraw.
                turnTable.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.unregisterMessages();
                    }
                });
                // Returning true lets this first frame draw.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        presenter.draw();
    }

    @Override
    public void startTurn(int index, OnTurnTableStopListener onTurnTableStopListener) {
        // The wheel starts spinning first. requestStop then gives the cell index to stop on and
        // the listener to call once the wheel halts.
        turnTable.startSpin();
        turnTable.requestStop(index, onTurnTableStopListener);
    }

    @Override
    public void showPlates(List<ILuckTurnPlateData> plateDatas) {
        turnTable.setPlateData(plateDatas);
    }

    @Override
    public void setTurnEnabled(boolean enables) {
        startButton.setEnabled(enables);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setTurnCount(int count) {
        // count fills the format argument of turnable_draw_times.
        countText.setText(getString(R.string.turnable_draw_times, count));
    }

    @Override
    public void showTips(String tips) {
        // Type 1 is used here and type 0 in showErrorMessage. Each call builds and shows a
        // separate dialog, so repeated calls stack dialogs.
        LuckTurnDialog dialog = new LuckTurnDialog(this, 1);
        dialog.setTips(tips);
        dialog.show();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        LuckTurnDialog dialog = new LuckTurnDialog(this, 0);
        dialog.setTips(errorMessage);
        dialog.show();
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
