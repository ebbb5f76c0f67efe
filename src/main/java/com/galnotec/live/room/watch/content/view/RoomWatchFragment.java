/*
 * Provides the shared base for the live-room watch screen; each subclass supplies the layout
 * resource and a setupLayout step. onActivityCreated runs bindViews, then setListeners, then tells
 * the presenter to reset its chat parser and refresh its data. The presenter reaches every bound
 * view only through the IRoomContentWatch getters, so those getters return null until bindViews
 * has run. scrollContentUp and resetContentScroll form a pair that shrinks the content area and
 * then restores it. Both close images share one click listener that closes the room.
 */
package com.galnotec.live.room.watch.content.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.games.clickegg.view.ClickEggView;
import com.galnotec.live.games.clickegg.view.IClickEggView;
import com.galnotec.live.gift.view.GiftPage;
import com.galnotec.live.gift.view.IGiftPage;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.bottomcontainer.BottomContainer;
import com.galnotec.live.room.bottomcontainer.IBottomContainer;
import com.galnotec.live.room.chat.ChatContainer;
import com.galnotec.live.room.chat.IChatContainer;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.content.view.RoomContentFragmentBase;
import com.galnotec.live.room.control.view.ControlView;
import com.galnotec.live.room.danmakulib.IDanmakuView;
import com.galnotec.live.room.game.gamedanmakuview.DanmakuGameView;
import com.galnotec.live.room.game.gamedanmakuview.IDanmakuGameView;
import com.galnotec.live.room.game.view.GetXiuZuanIconView;
import com.galnotec.live.room.game.view.IGetXiuZuanIconView;
import com.galnotec.live.room.giftcontinue.view.GiftContinueContinerView;
import com.galnotec.live.room.giftcontinue.view.IGiftContinueView;
import com.galnotec.live.room.guard.view.IRoomGuardView;
import com.galnotec.live.room.guard.view.RoomGuardView;
import com.galnotec.live.room.heartview.HeartLayout;
import com.galnotec.live.room.heartview.IHeartLayout;
import com.galnotec.live.room.medal.view.IRoomBadgeOutView;
import com.galnotec.live.room.newbox.ActivityIconContainerView;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.room.origami.view.IOrigamiView;
import com.galnotec.live.room.rocket.view.IRocketView;
import com.galnotec.live.room.rocket.view.RocketView;
import com.galnotec.live.room.roomlistcontainer.IRoomListContainer;
import com.galnotec.live.room.roomlistcontainer.RoomListContainer;
import com.galnotec.live.room.vehicle.IVehiecleArea;
import com.galnotec.live.room.vehicle.VehicleLayout;
import com.galnotec.live.room.view.ICharmValView;
import com.galnotec.live.room.view.IPauseTv;
import com.galnotec.live.room.view.IRoomButtomView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.IRoomNumberView;
import com.galnotec.live.room.view.RoomContributeCountView;
import com.galnotec.live.room.view.RoomInfoView;
import com.galnotec.live.room.view.RoomWatchPauseTv;
import com.galnotec.live.room.view.roomchatview.view.IRoomChatEditView;
import com.galnotec.live.room.view.roomchatview.view.RoomChatEditView;
import com.galnotec.live.room.watch.content.presenter.RoomContentWatchPresenter;
import com.galnotec.live.room.watch.view.SlidingLayout;
import com.galnotec.live.room.worldsay.view.IWorldSay;
import com.galnotec.live.room.worldsay.view.WorldSay;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;
import com.rensano.ksylib.playercontainer.IKSYPlayerContainer;
import com.rensano.ksylib.playercontainer.IVolumeView;
import com.rensano.ksylib.playercontainer.KSYPlayerContainer;

/**
 * Subclasses pick the layout through getLayoutId and finish positioning in setupLayout. Every
 * other view lookup and callback lives here.
 */
public abstract class RoomWatchFragment extends RoomContentFragmentBase implements IRoomContentWatch{
    private ControlView controlView;
    private RoomListContainer roomListContainer;
    protected ImageView closeImageBtn;
    /**
     * The presenter is built with the fragment, so it exists before any view field is assigned. It
     * must not reach views through the getters before resetChatParser is called.
     */
    protected RoomContentWatchPresenter presenter = new RoomContentWatchPresenter(this);
    private RoomGuardView guardView;
    private RoomInfoView roomInfoView;
    private RoomContributeCountView contributeCountView;
    private HeartLayout heartLayout;
    private GiftContinueContinerView giftContinueView;
    private ChatContainer chatContainer;
    private IGetXiuZuanIconView xiuzuanIconView;
    private IRoomButtomView buttomView;
    private ICharmValView charmValView;
    private RoomChatEditView chatEditView;
    private RoomWatchPauseTv pauseTv;
    private VehicleLayout vehicleLayout;
    private RocketView rocketView;
    private ImageView closeImage;
    private IDanmakuView danmakuView;
    private IDanmakuView nobleTopView;
    private IDanmakuView nobleHoldView;
    private IDanmakuView nobleUpView;
    private IDanmakuView nobleTjView;
    private DanmakuGameView danmakuGameView;
    private WorldSay worldSay;
    private BottomContainer bottomContainer;
    private GiftPage giftPage;
    private ActivityIconContainerView activityIconContainer;
    private ClickEggView clickEggView;
    private IRoomNumberView xbNumberView;
    private IRoomNumberView subRoomNumberView;
    private LinearLayout actRightContainer;
    private ImageView mudSwitchIcon;
    private IRoomBadgeOutView badgeView;
    private DrawerLayout drawerLayout;
    private SlidingLayout slidingLayout;
    private RelativeLayout scrollView;
    /**
     * The player container is bound from the layout. It receives volume callbacks, and it also
     * decides whether the mini button finishes the activity or leaves the room.
     */
    private KSYPlayerContainer playerContainer;

    @Override
    public IKSYPlayerContainer getPlayerContainer()
    {
        return playerContainer;
    }

    @Override
    public IActivityContainerView getActivityContainer() {
        return getActivityIconContainer();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * onCreateView inflates this resource, and bindViews casts a view for each of its ids. The
     * layout therefore has to supply a view of the matching type for every id, or the cast throws
     * ClassCastException.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing true would add it to the container a second time.
        return inflater.inflate(getLayoutId(), container,false);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters here. Listeners read the fields that bindViews assigns, and the
        // presenter may reach views through the getters only once they are bound, so data is
        // refreshed last.
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setListeners();
        presenter.resetChatParser();
        presenter.refreshData();
    }

    /**
     * Wires the view callbacks to the presenter and the room activity. It reads fields, so it must
     * run after bindViews.
     */
    private void setListeners() {

        // Both close buttons go through onClickListener, which ends in closeRoom on the room
        // activity.
        closeImageBtn.setOnClickListener(onClickListener);
        closeImage.setOnClickListener(onClickListener);
        // While the content is slid out, the close image is shown and the right drawer is locked
        // shut. Restoring the content hides the image and unlocks the drawer again.
        slidingLayout.setOnSlidingListener(new SlidingLayout.OnSlidingListener() {
            @Override
            public void onRestored() {
                closeImage.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onSlidOut() {
                closeImage.setVisibility(View.VISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // Any touch on the sliding layout dismisses transient UI first: the keyboard, the
            // bottom container, the expanded activity icons, the switch icon and the volume
            // controls.
            @Override
            public void onTouchStart() {
                getRoomActivity().hideKeyboard(chatEditView);
                presenter.hideBottomContainer();
                activityIconContainer.collapseIfExpanded();
                mudSwitchIcon.setVisibility(View.GONE);
                playerContainer.hideVolumes();
            }
        });

        // The two overloads route differently. The three-argument form, which carries a gift type,
        // goes to sendRoomEvent, and the two-argument form goes to forwardEvent.
        giftPage.setGiftActionListener(new IGiftPage.OnGiftActionListener() {
            @Override
            public void onGiftAction(int giftType, int giftId, int count) {
                presenter.sendRoomEvent(giftType, giftId, count);
            }

            @Override
            public void onGiftAction(int giftId, int count) {
                presenter.forwardEvent(giftId,count);
            }
        });

        controlView.setControlViewListener(new ControlView.ControlViewListener() {
            @Override
            public void onMiniClicked() {
                // If the off-mic view is showing, the activity is simply finished. Otherwise
                // exitRoom on the room activity is called.
                if(getPlayerContainer().getOffMicView().isShowing()){
                    getRoomActivity().finish();
                }else{
                    getRoomActivity().exitRoom();
                }
            }

            @Override
            public void onPrivateChatClicked() {
                presenter.showPrivateList();
            }

            @Override
            public void onGuardClicked() {
                // Broadcast mode 3 only shows a toast. guardView is checked for null because the
                // listener may fire for a layout with no guard list view.
                if(RoomContext.getInstance().getBroadcastMode() == 3){
                    WboToastUtils.show("官方房不能开通守护");
                }else if(guardView != null){
                    guardView.showBuyGuardDialog();
                }
            }

            @Override
            public void onActionFinished() {
                // Closes the drawer after each completed control action, so the panel does not
                // stay open over the room.
                drawerLayout.closeDrawers();
            }
        });

        playerContainer.setOnVolumeChangeListener(new IKSYPlayerContainer.OnVolumeChangeListener() {
            @Override
            public void onVolumeChanged(IVolumeView view, float volume) {
                // 0: main player volume, 1: sub player volume
                switch (view.getVolumeId())
                {
                    case 0:

                        presenter.setPlayerVolume(volume);
                        break;
                    case 1:
                        presenter.setSubPlayerVolume(volume);
                        break;
                }
            }
        });
    }

    /**
     * Assigns every view field from the inflated layout. giftContinueView must be assigned before
     * getGiftContinueView is used for the margin below, and setupLayout runs last so that
     * subclasses see every field filled.
     */
    private void bindViews() {
        guardView = (RoomGuardView) findView(R.id.room_guard_list);
        roomInfoView = (RoomInfoView) findView(R.id.room_userinfo_view);
        contributeCountView = (RoomContributeCountView) findView(R.id.room_contribute_view);
        heartLayout = (HeartLayout) findView(R.id.room_hearlayout);
        giftContinueView = (GiftContinueContinerView) findView(R.id.gift_continueContinerView);
        buttomView = (IRoomButtomView) findView(R.id.room_buttom_btn);
        charmValView = (ICharmValView) findView(R.id.room_charmval_view);
        chatEditView = (RoomChatEditView) findView(R.id.room_chat_view);
        closeImageBtn = (ImageView) findView(R.id.closeImageBtn);
        pauseTv = (RoomWatchPauseTv) findView(R.id.pause_tv);
        vehicleLayout = (VehicleLayout) findView(R.id.room_vehicle);
        danmakuView = (IDanmakuView) findView(R.id.danmakuView);
        nobleTopView = (IDanmakuView) findView(R.id.nobleTopView);
        nobleHoldView = (IDanmakuView) findView(R.id.nobleHoldView);
        nobleUpView = (IDanmakuView) findView(R.id.nobleUpView);
        nobleTjView = (IDanmakuView) findView(R.id.nobleTJView);
        danmakuGameView = (DanmakuGameView) findView(R.id.danmakuGameView);
        worldSay = (WorldSay) findView(R.id.actvity_room_worldSay);
        activityIconContainer = (ActivityIconContainerView) findView(R.id.ll_new_boxview);
        badgeView = (IRoomBadgeOutView) findView(R.id.view_badge);
        rocketView = (RocketView) findView(R.id.room_rocket_view);
        chatContainer = (ChatContainer) findView(R.id.chat_container);
        xiuzuanIconView = (GetXiuZuanIconView) findView(R.id.get_xiuzuan_icon);
        bottomContainer = (BottomContainer) findView(R.id.game_container);
        slidingLayout = (SlidingLayout) findView(R.id.room_rootview);
        drawerLayout = (DrawerLayout) findView(R.id.rightcontaier);
        // A scrim colour of 0 is fully transparent ARGB, so the room behind an open drawer is not
        // dimmed.
        drawerLayout.setScrimColor(0);
        playerContainer = (KSYPlayerContainer) findView(R.id.mPlayerContainer);
        closeImage = (ImageView) findView(R.id.closeImage);
        // The gift-continue view starts with a 245dp top margin. resetContentScroll sets this same
        // value back, while scrollContentUp moves it to 102dp.
        RelativeLayout.LayoutParams giftContinueParams= (RelativeLayout.LayoutParams) ((View) getGiftContinueView()).getLayoutParams();
        giftContinueParams.setMargins(0, VLDensityUtils.dip2px(245),0,0);

        giftPage = (GiftPage) findView(R.id.giftPage);
        // The click-egg view is created in code rather than inflated, and it lives inside the
        // bottom container. getClickEggView returns this instance.
        clickEggView = new ClickEggView(getContext());
        bottomContainer.addBottomView(clickEggView);
        scrollView = (RelativeLayout) findView(R.id.srollview);
        xbNumberView= (IRoomNumberView) findView(R.id.tv_xbNumber);
        subRoomNumberView = (IRoomNumberView) findView(R.id.mSubRoomNumberView);
        actRightContainer = (LinearLayout) findView(R.id.act_right_container);
        mudSwitchIcon = (ImageView) findView(R.id.mud_switch_icon);
        roomListContainer = (RoomListContainer) findView(R.id.roomListContainer);
        controlView = (ControlView) findView(R.id.functions);
        setupLayout();
    }

    protected abstract void setupLayout();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the fragment's own teardown. The view getters may still
        // be used until then.
        presenter.destroy();
    }

    @Override
    public IGiftContinueView getGiftContinueView() {
        return giftContinueView;
    }

    @Override
    public IHeartLayout getHeartLayout() {
        return heartLayout;
    }

    @Override
    public RoomContributeCountView getContributeCountView() {
        return contributeCountView;
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached. Calls such as
     * showMobileNetTips rely on this method.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public IDanmakuView getScrollDanmaku() {
        return danmakuView;
    }

    @Override
    public IDanmakuGameView getDanmakuGameView() {
        return danmakuGameView;
    }

    @Override
    public IPauseTv getPauseTv() {
        return pauseTv;
    }

    /**
     * Shrinks the room content. The gift-continue margin drops from 245dp to 102dp, the activity
     * icons, the icon view and the chat list are hidden, and the chat container height is halved.
     * resetContentScroll undoes each step.
     */
    @Override
    public void scrollContentUp(int distance) {
        super.scrollContentUp(distance);
        RelativeLayout.LayoutParams giftContinueParams= (RelativeLayout.LayoutParams) ((View)getGiftContinueView()).getLayoutParams();
        giftContinueParams.setMargins(0, VLDensityUtils.dip2px(102),0,0);
        getActivityIconContainer().setVisibility(View.GONE);
        getXiuZuanIconView().setVisibility(View.GONE);
        ((View)getChatContainer()).setVisibility(View.GONE);
        // The chat container is hidden above and made visible again from this block run through
        // VLScheduler.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeOut) {
                ((View)getChatContainer()).setVisibility(View.VISIBLE);
            }
        });
        ViewGroup.LayoutParams layoutParams = ((View)getChatContainer()).getLayoutParams();
        // Uses integer halving, undone by the doubling in resetContentScroll. For example, 400
        // becomes 200 and returns to 400, so the two calls are expected to alternate.
        layoutParams.height = layoutParams.height / 2;
        ((View)getChatContainer()).setLayoutParams(layoutParams);
    }

    /**
     * Restores what scrollContentUp changed. It also hides the chat editor and the switch icon,
     * resets the bottom buttons and closes the gift count input.
     */
    @Override
    public void resetContentScroll() {
        super.resetContentScroll();
        chatEditView.setVisibility(View.GONE);
        mudSwitchIcon.setVisibility(View.GONE);
        buttomView.showDefaultState();
        giftPage.dismissNumInput();
        getActivityIconContainer().setVisibility(View.VISIBLE);
        getXiuZuanIconView().setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams giftContinueParams= (RelativeLayout.LayoutParams) ((View) getGiftContinueView()).getLayoutParams();
        giftContinueParams.setMargins(0, VLDensityUtils.dip2px(245), 0, 0);
        ViewGroup.LayoutParams layoutParams = ((View)getChatContainer()).getLayoutParams();
        // Doubles the height that scrollContentUp halved. Calling it twice without a scroll in
        // between would leave the chat container at double its height.
        layoutParams.height = layoutParams.height * 2;
        ((View)getChatContainer()).setLayoutParams(layoutParams);
    }

    @Override
    public View getFocusView() {
        return chatEditView;
    }

    @Override
    public RelativeLayout getScrollContainer() {
        return scrollView;
    }

    @Override
    public IRocketView getRocketView() {
        return rocketView;
    }

    @Override
    public IVehiecleArea getVehicleArea() {
        return vehicleLayout;
    }

    @Override
    public IOrigamiView getOrigamiView() {
        return buttomView.getOrigamiView();
    }

    @Override
    public IGetXiuZuanIconView getXiuZuanIconView() {
        return xiuzuanIconView;
    }

    @Override
    public IRoomButtomView getButtonView()
    {
        return buttomView;
    }


    @Override
    public IRoomGuardView getGuardView() {
        return guardView;
    }

    @Override
    public IRoomChatEditView getChatEditView() {
        return chatEditView;
    }

    @Override
    public IWorldSay getWorldSay() {
        return worldSay;
    }

    @Override
    public IBottomContainer getBottomContainer() {
        return bottomContainer;
    }

    @Override
    public IGiftPage getGiftPage() {
        return giftPage;
    }

    @Override
    public IRoomBadgeOutView getBadgeView()
    {
        return badgeView;
    }

    @Override
    public View getSideView() {
        return null;
    }

    @Override
    public View getGameImageView() {
        return buttomView.getGameImg();
    }

    @Override
    public RelativeLayout getRootLayout() {
        return slidingLayout;
    }

    @Override
    public IChatContainer getChatContainer() {
        return chatContainer;
    }

    @Override
    public IRoomInfoView getRoomInfoView() {
        return roomInfoView;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public ActivityIconContainerView getActivityIconContainer() {
        return activityIconContainer;
    }

    @Override
    public IClickEggView getClickEggView() {
        return clickEggView;
    }

    @Override
    public IRoomNumberView getRoomNumberView() {
        return xbNumberView;
    }

    @Override
    public IRoomNumberView getSubRoomNumberView()
    {
        return subRoomNumberView;
    }

    @Override
    public LinearLayout getActRightContainer() {
        return actRightContainer;
    }

    /**
     * Returns the same right-side container as getActRightContainer.
     */
    @Override
    public LinearLayout getActivityLayout() {
        return actRightContainer;
    }

    @Override
    public ImageView getMudSwitchIcon() {
        return mudSwitchIcon;
    }

    @Override
    public void showMobileNetTips() {
        showToast(getContext().getString(R.string.tips_mobile_net));
    }

    @Override
    public void showConfirmMessage(String errorMsg) {
        // The sure button dismisses the dialog and finishes the room activity, while cancel only
        // dismisses it.
        ConfirmDialog confirmDialog = WboDialogUtils.showConfirmDialog(getActivity(), "提示", errorMsg, "确定", "", new WBoDialog.OnConfirmClickListener() {
            @Override
            public void onSure(Dialog dialog, int dialogId) {
                dialog.dismiss();
                getRoomActivity().finish();
            }

            @Override
            public void onCancel(Dialog dialog, int dialogId) {
                dialog.dismiss();
            }
        });
        confirmDialog.dismiss2();
        // Taps outside the dialog do not close it, so the user must press a button.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    @Override
    public void hideKeyboard() {
        getRoomActivity().hideKeyboard(chatEditView);
    }

    @Override
    public void setCharmValue(long charmVal) {
        charmValView.setValue(charmVal);
    }

    @Override
    public void resetButtons() {
        // The null check lets this run even before bindViews has assigned the bottom view.
        if(buttomView !=null){
            buttomView.showDefaultState();
        }
    }

    @Override
    public void onBottomStateChanged(int state) {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onError(int errorType, int code, String msg) {
        // Forwards only the code and message to the room activity's server-error handling.
        // errorType is not used.
        getRoomActivity().handleServerError(code, msg);
    }

    @Override
    public void onLiveStateChanged() {

    }

    @Override
    public IRoomInfoView getRoomInfo() {
        return roomInfoView;
    }

    @Override
    public View getInputLayout() {
        return chatEditView;
    }

    @Override
    public View getToolsLayout() {
        // Looks the view up on every call instead of caching it. getView is null before
        // onCreateView has returned and after the view is destroyed.
        return getView().findViewById(R.id.room_tools_layout);
    }

    @Override
    public boolean isExtraMarginNeeded() {
        return false;
    }

    @Override
    public int getAttentionSource() {
        return 0;
    }

    @Override
    public IRoomAttentionTipsDialog createAttentionTipsDialog() {
        return new RoomAttentionTipsDialog(getContext());
    }

    @Override
    public IRoomListContainer getRoomListContainer() {
        return roomListContainer;
    }

    @Override
    public IArchivesAttentionView getArchivesAttentionView() {
        // Unlike the other getters, this view comes from the presenter rather than from the
        // layout.
        return presenter.getArchivesDialog();
    }

    /**
     * The noble danmaku views map to positions as follows: nobleTopView is the top view,
     * nobleHoldView the bottom, nobleUpView the side and nobleTJView the float.
     */
    @Override
    public IDanmakuView getTopDanmaku() {
        return nobleTopView;
    }

    @Override
    public IDanmakuView getBottomDanmaku() {
        return nobleHoldView;
    }

    @Override
    public IDanmakuView getSideDanmaku() {
        return nobleUpView;
    }

    @Override
    public IDanmakuView getFloatDanmaku() {
        return nobleTjView;
    }

    /**
     * Shared by both close images. The tracing engine's enter and exit calls wrap the closeRoom
     * call so that the click is recorded around it.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            getRoomActivity().closeRoom();
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
