/*
 * Declares what a live-room screen must offer its presenter: its activity, a second window,
 * loading and error display, and signals for live start and live end.
 */
package com.galnotec.live.room.live.live.view;

import android.app.Activity;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.room.content.view.RoomSecondWindow;

public interface ILiveView extends IWoboView{

    Activity getActivity();

    void setSecondWindow(RoomSecondWindow secondWindow);

    /**
     * 直播已开始
     */
    void onLiveStarted();

    void showError(String errMsg);

    void showLoading();

    void hideLoading();

    /**
     * 控制直播结束界面显示
     */
    void onLiveEnded();
}
