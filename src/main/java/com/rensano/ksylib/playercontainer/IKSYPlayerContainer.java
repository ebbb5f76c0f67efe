/*
 * Contract for a view that hosts a main and optional second video surface, their loading overlays,
 * an off-mic overlay, and volume callbacks.
 */
package com.rensano.ksylib.playercontainer;

import android.view.TextureView;

public interface IKSYPlayerContainer {
    /**
     * set layout type
     */
    void setPlayer(int playerType);

    TextureView getPlayerView();

    TextureView getSubPlayerView();

    int getBottomIvHeight();

    IRoomLoadingView getLoadingView();

    IRoomLoadingView getSubLoadingView();

    IOffMicView getOffMicView();

    interface OnVolumeChangeListener {
        /**
         * In the implementation shown, volumeFraction is the moved seek bar's progress divided by
         * 100.
         */
        void onVolumeChanged(IVolumeView view, float volumeFraction);
    }
}
