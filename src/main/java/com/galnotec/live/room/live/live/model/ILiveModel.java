/*
 * Contract for fetching the live switch value and requesting a live start, with results delivered
 * through VLAsyncHandler callbacks.
 */
package com.galnotec.live.room.live.live.model;

import com.android.frame.VLAsyncHandler;

public interface ILiveModel {

    void fetchLiveSwitch(VLAsyncHandler<Integer> handler);

    void startLive(String title, String loginId, int gameType, VLAsyncHandler<Boolean> handler);
}
