/*
 * Data source for the turnplate: the prize list, a single draw and the remaining draw count, each
 * delivered through an async handler.
 */
package com.galnotec.live.activities.luckyturnplate.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.activities.luckyturnplate.bean.LuckDrawResult;
import com.rensano.turntable.view.ILuckTurnPlateData;

import java.util.List;

public interface ILuckTurnModel {

    void loadPlates(VLAsyncHandler<List<ILuckTurnPlateData>> handler);

    void drawLottery(VLAsyncHandler<LuckDrawResult> handler);

    void loadDrawCount(VLAsyncHandler<Integer> handler);
}
