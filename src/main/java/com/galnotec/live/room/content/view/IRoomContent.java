/*
 * Contract a room content screen meets: getters for its child views, overlays and containers, its
 * Context and Activity, plus a few UI actions such as mobile network tips, the charm value,
 * confirm messages and hiding the keyboard. A presenter holding this interface can reach each
 * listed part of the screen without knowing the concrete layout.
 */
package com.galnotec.live.room.content.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.games.clickegg.view.IClickEggView;
import com.galnotec.live.room.bottomcontainer.IBottomContainer;
import com.galnotec.live.room.chat.IChatContainer;
import com.galnotec.live.room.danmakulib.IDanmakuView;
import com.galnotec.live.room.game.gamedanmakuview.IDanmakuGameView;
import com.galnotec.live.room.game.view.IGetXiuZuanIconView;
import com.galnotec.live.room.giftcontinue.view.IGiftContinueView;
import com.galnotec.live.room.guard.view.IRoomGuardView;
import com.galnotec.live.room.heartview.IHeartLayout;
import com.galnotec.live.room.medal.view.IRoomBadgeOutView;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.room.rocket.view.IRocketView;
import com.galnotec.live.room.roomlistcontainer.IRoomListContainer;
import com.galnotec.live.room.vehicle.IVehiecleArea;
import com.galnotec.live.room.view.IRoomButtomView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.IRoomNumberView;
import com.galnotec.live.room.view.RoomContributeCountView;
import com.galnotec.live.room.view.roomchatview.view.IRoomChatEditView;
import com.galnotec.live.room.worldsay.view.IWorldSay;

/**
 * Extends IWoboView, so implementers also meet that base view contract.
 */
public interface IRoomContent extends IWoboView {


    IVehiecleArea getVehicleArea();

    IActivityContainerView getActivityContainer();

    IClickEggView getClickEggView();

    IRoomNumberView getRoomNumberView();




    IRoomListContainer getRoomListContainer();

    IArchivesAttentionView getArchivesAttentionView();

    RelativeLayout getRootLayout();

    IGiftContinueView getGiftContinueView();




    /**
     * Top, bottom, side, float and scroll danmaku are five separate surfaces, each returned as its
     * own IDanmakuView.
     */
    IDanmakuView getTopDanmaku();

    IDanmakuView getBottomDanmaku();

    IDanmakuView getSideDanmaku();

    IDanmakuView getFloatDanmaku();

    Context getContext();

    IDanmakuView getScrollDanmaku();

    IDanmakuGameView getDanmakuGameView();

    IRocketView getRocketView();


    IRoomGuardView getGuardView();

    IRoomChatEditView getChatEditView();

    IWorldSay getWorldSay();

    IRoomBadgeOutView getBadgeView();

    DrawerLayout getDrawerLayout();

    IGetXiuZuanIconView getXiuZuanIconView();

    IRoomButtomView getButtonView();


    IHeartLayout getHeartLayout();

    /**
     * Unlike most getters here this returns a concrete widget class, so an implementation must
     * supply a RoomContributeCountView or a subclass of it.
     */
    RoomContributeCountView getContributeCountView();

    /**
     * Declared alongside getHostActivity; both return an Activity, and nothing in this interface
     * ties the two together.
     */
    Activity getActivity();

    IRoomInfoView getRoomInfoView();

    IChatContainer getChatContainer();

    IBottomContainer getBottomContainer();

    /**
     * The activity hosting the content; presenters open dialogs and finish through it.
     */
    Activity getHostActivity();

    ImageView getMudSwitchIcon();

    /**
     * Game entry icon and the panel that game rewards fly to; GameManager takes both.
     */
    View getGameImageView();

    View getSideView();

    void showMobileNetTips();

    /**
     * Takes the charm value as a long, so values past the int range pass through unchanged.
     */
    void setCharmValue(long charmVal);

    /**
     * Shows the message in a dialog whose confirm button closes the room.
     */
    void showConfirmMessage(String errorMsg);

    /**
     * Takes no view argument, unlike RoomBaseActivity.hideKeyboard(View), so the implementation
     * chooses which window the keyboard is hidden from.
     */
    void hideKeyboard();

    LinearLayout getActivityLayout();

}
