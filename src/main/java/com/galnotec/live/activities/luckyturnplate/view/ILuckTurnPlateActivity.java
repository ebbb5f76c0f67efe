/*
 * Screen contract driven by LuckTurnPresenter: spinning to an index with a stop callback, showing
 * prizes, loading, count and tips, and enabling the turn control.
 */
package com.galnotec.live.activities.luckyturnplate.view;

import com.galnotec.live.app.view.IWoboView;
import com.rensano.turntable.view.ILuckTurnPlateData;
import com.rensano.turntable.view.OnTurnTableStopListener;

import java.util.List;

public interface ILuckTurnPlateActivity extends IWoboView {


    void startTurn(int index, OnTurnTableStopListener onTurnTableStopListener);

    void showPlates(List<ILuckTurnPlateData> plateDatas);

    void setTurnEnabled(boolean enables);

    void showLoading();

    void setTurnCount(int count);

    void showTips(String tips);
}
