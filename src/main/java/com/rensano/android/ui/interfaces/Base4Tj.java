/*
 * A single callback that records a statistics event's key and value.
 */
package com.rensano.android.ui.interfaces;

import android.content.Context;

/**
 * <用于统计的接口
 *
 */
public interface Base4Tj {
    void onEvent(Context context, String eventKey, String eventValue);
}
