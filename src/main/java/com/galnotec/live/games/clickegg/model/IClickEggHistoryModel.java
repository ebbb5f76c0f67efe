/*
 * Contract for loading the prize history asynchronously, with success or failure delivered through
 * the given handler.
 */
package com.galnotec.live.games.clickegg.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.games.clickegg.bean.ClickEggPrizeBean;

import java.util.List;

public interface IClickEggHistoryModel {

    void loadPrizeHistory(VLAsyncHandler<List<ClickEggPrizeBean>> handler);

}
