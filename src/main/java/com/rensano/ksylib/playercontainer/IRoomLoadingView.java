/*
 * Contract for a loading indicator that can be shown and hidden.
 */
package com.rensano.ksylib.playercontainer;

public interface IRoomLoadingView {
    void show();

    void hide();
}
