/*
 * Links the turnplate screen to its data model. unregisterMessages starts loading the draw count
 * and the prize list. draw disables the turn control and requests a draw. It then spins the wheel
 * to the won slot and shows the tips when the wheel stops, or on failure spins to slot 0 and shows
 * the error. openActivity is the static entry that launches the screen.
 */
package com.galnotec.live.activities.luckyturnplate.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.activities.luckyturnplate.bean.LuckDrawResult;
import com.galnotec.live.activities.luckyturnplate.model.ILuckTurnModel;
import com.galnotec.live.activities.luckyturnplate.model.LuckTurnModel;
import com.galnotec.live.activities.luckyturnplate.view.ILuckTurnPlateActivity;
import com.galnotec.live.activities.luckyturnplate.view.LuckTurnPlateActivity;
import com.galnotec.live.app.presenter.Presenter;
import com.rensano.turntable.view.ILuckTurnPlateData;
import com.rensano.turntable.view.OnTurnTableStopListener;

import java.util.List;

public class LuckTurnPresenter extends Presenter {

    private ILuckTurnPlateActivity view;
    private ILuckTurnModel model;

    public LuckTurnPresenter(ILuckTurnPlateActivity view) {
        this.view = view;
        model = new LuckTurnModel();
    }

    /**
     * Starts both initial loads, and the view's count and plates are set from their callbacks.
     */
    public void unregisterMessages() {
        //获取抽奖次数
        loadDrawCount();

        //加载奖品配置列表
        loadPlates();
    }

    private void loadDrawCount() {
        model.loadDrawCount(new VLAsyncHandler<Integer>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.setTurnCount(getResult());
                } else {
                    // A failed count load shows zero instead of leaving the previous value.
                    view.setTurnCount(0);
                }
            }
        });
    }

    private void loadPlates() {
        model.loadPlates(new VLAsyncHandler<List<ILuckTurnPlateData>>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.showPlates(getResult());
                    // Turning is enabled once plates are shown; a failed plates load leaves the
                    // control as it was.
                    view.setTurnEnabled(true);
                }
            }
        });
    }

    public void draw() {
        view.setTurnEnabled(false);
        view.showLoading();
        model.drawLottery(new VLAsyncHandler<LuckDrawResult>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                // Re-enabled as soon as the request ends, before the spin has finished.
                view.setTurnEnabled(true);
                if (success) {
                    view.setTurnCount(getResult().getNumber());
                    // Item ids are offset by 10 from the spin index, so item id 13 spins to index
                    // 3.
                    view.startTurn(getResult().getItemId() - 10, new OnTurnTableStopListener() {

                        @Override
                        public void onStop() {
                            view.showTips(getResult().getTips());
                        }
                    });
                } else {
                    // On failure the wheel still spins, to index 0, and the error appears only
                    // when it stops.
                    view.startTurn(0, new OnTurnTableStopListener() {

                        @Override
                        public void onStop() {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                    });
                }
            }
        });
    }

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, LuckTurnPlateActivity.class));
    }
}
