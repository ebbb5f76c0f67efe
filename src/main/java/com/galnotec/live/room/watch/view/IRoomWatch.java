/*
 * Contract the presenter needs from the watch screen: guide display, loading view, fragment host
 * and the hosting activity.
 */
package com.galnotec.live.room.watch.view;

import android.app.Activity;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.room.watch.content.view.RoomWatchFragment;
import com.rensano.ksylib.playercontainer.IRoomLoadingView;

public interface IRoomWatch extends IWoboView {

    void showGuide();

    IRoomLoadingView getLoadingView();

    void showFragment(RoomWatchFragment fragment);

    Activity getActivity();
}
