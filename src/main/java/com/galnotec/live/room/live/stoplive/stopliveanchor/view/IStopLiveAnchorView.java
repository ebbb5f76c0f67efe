/*
 * View contract for the stop-live screen, adding a way to close it.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.view;

import com.galnotec.live.app.view.IWoboView;

public interface IStopLiveAnchorView extends IWoboView {
    void finishView();
}
