/*
 * Callback that TurnTable runs when its decelerating stop animation ends.
 */
package com.rensano.turntable.view;

public interface OnTurnTableStopListener {
    void onStop();
}
