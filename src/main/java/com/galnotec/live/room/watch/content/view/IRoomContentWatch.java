/*
 * Declares what a watch room's content view must provide beyond IRoomContent. It exposes accessors
 * for the player container and the sub-views placed over the stream. It also declares callbacks
 * the caller uses to report player readiness, player errors, live-state changes and bottom-state
 * changes. Implementations decide how each view reacts.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.View;
import android.widget.LinearLayout;

import com.galnotec.live.gift.view.IGiftPage;
import com.galnotec.live.room.content.view.IRoomContent;
import com.galnotec.live.room.origami.view.IOrigamiView;
import com.galnotec.live.room.view.IPauseTv;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.IRoomNumberView;
import com.rensano.ksylib.playercontainer.IKSYPlayerContainer;

/**
 * 观众看直播的内容层：在直播间内容之外还有播放器、暂停提示、纸鹤、礼物页和关注提示
 */
public interface IRoomContentWatch extends IRoomContent {

    IKSYPlayerContainer getPlayerContainer();

    boolean isHorizontal();

    /**
     * 主播暂时离开的提示，pause() 显示，resume() 隐藏
     */
    IPauseTv getPauseTv();

    IOrigamiView getOrigamiView();

    IGiftPage getGiftPage();

    IRoomNumberView getSubRoomNumberView();

    LinearLayout getActRightContainer();

    void resetButtons();

    /**
     * The meaning of each state value is set by the implementation; this interface places no range
     * on it.
     */
    void onBottomStateChanged(int state);

    void onPlayerReady();

    void onError(int errorType, int code, String msg);

    void onLiveStateChanged();

    IRoomInfoView getRoomInfo();

    IRoomAttentionTipsDialog createAttentionTipsDialog();

    /**
     * 键盘弹出时要上移的输入栏（LinearLayout，父布局为 RelativeLayout）和它上面的工具栏（RelativeLayout）
     */
    View getInputLayout();

    View getToolsLayout();

    boolean isExtraMarginNeeded();

    /**
     * 关注提示框里“关注”按钮随关注一起送出的礼物 id
     */
    int getAttentionSource();
}
