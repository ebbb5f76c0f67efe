/*
 * Gives the charge presenter the order source id and host Activity.
 */
package com.galnotec.live.market.vip.view;

import android.app.Activity;

import com.galnotec.live.app.view.IWoboView;

public interface INobilityChargeView extends IWoboView {
    long getSourceId();

    Activity getActivity();
}
