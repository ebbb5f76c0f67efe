/*
 * Contract for an overlay shown for a set time that tells a listener when its countdown ends.
 */
package com.rensano.ksylib.playercontainer;

public interface IOffMicView {
    void showForSeconds(int seconds);

    void hide();

    boolean isShowing();

    void setExitRoomListener(ExitRoomListener exitRoomListener);

    interface ExitRoomListener {
        void onCountdownEnd();

        void onExitRoom();
    }
}
