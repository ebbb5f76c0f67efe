package com.rensano.android.utils;

/**
 * Callback type for DataUpdateUtils, which holds it as listener.
 */
public interface DataUpdateUtils$OnEvent {

    void onEvent();

}
