/*
 * Declares what the live-room preparation screen exposes: its context and hosting activity,
 * getting and setting the title, a status value, and closing.
 */
package com.galnotec.live.room.live.prepare.view;

import android.content.Context;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.view.IWoboView;

/**
 * 设置直播间信息页面
 */
public interface IRoomLivePrepareView extends IWoboView {
    Context getContext();

    /**
     * 获取设置直播间标题
     */
    String getTitle();

    void setTitle(String title);

    int getStatus();

    WboActivity getActivity();

    void finish();
}
