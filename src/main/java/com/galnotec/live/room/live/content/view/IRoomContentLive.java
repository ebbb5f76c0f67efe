/*
 * Contract for the broadcaster's room content layer. It adds event, status and message callbacks
 * to IRoomContent, gives access to the right-hand and icon containers, and shows dialogs for
 * camera settings, warnings and a lost network.
 */
package com.galnotec.live.room.live.content.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnotec.live.room.chat.chatbean.WarnBroadCast;
import com.galnotec.live.room.content.view.IRoomContent;

/**
 * 主播开播的内容层：在直播间内容之外还有摄像头设置、警告和断网提示
 */
public interface IRoomContentLive extends IRoomContent {

    void onEvent(int msg, Object data);

    void onRefresh();

    void onRoomStatusChanged(int status);

    void onRoomPrepared();

    void onMessage(int code, int tag, String msg);

    void onChatOpened();

    boolean isFullScreen();

    LinearLayout getRightContainer();

    void showCameraSettingMenu();

    void showWarnDialog(WarnBroadCast content);

    RelativeLayout getIconContainer();

    void showNetworkLostDialog();
}
