/*
 * Drives the audience side of a live room. On refresh it loads gift data, binds the main player
 * (and the sub player when RoomContext reports a joined-mic stream) to the container's views and
 * opens the pull URL. Room events from the chat layer pause, release, stop or swap those players
 * and show the off-mic countdown, the kick-out dialog or the finish screen. A connectivity
 * receiver, registered in resetChatParser and unregistered in destroy, reconnects chat and reopens
 * the streams on connected broadcasts after the first. Player errors schedule one retry at a time,
 * with a delay that grows with each error, and retries stop once destroyed is set.
 */
package com.galnotec.live.room.watch.content.presenter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.census.annotation.PointTraceNew;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;
import com.galnotec.live.room.box.view.BoxView;
import com.galnotec.live.room.box.view.IBoxView;
import com.galnotec.live.room.box.view.IHostBoxView;
import com.galnotec.live.room.chat.chatbean.KitOut;
import com.galnotec.live.room.chat.chatbean.LiveStop;
import com.galnotec.live.room.content.model.RoomContentModel;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.live.finishlive.presenter.FinishPresenter;
import com.galnotec.live.room.origami.view.IOrigamiView;
import com.galnotec.live.room.view.IRoomButtomView;
import com.galnotec.live.room.view.IRoomNumberView;
import com.galnotec.live.room.watch.content.view.IRoomAttentionTipsDialog;
import com.galnotec.live.room.watch.content.view.IRoomContentWatch;
import com.galnotec.live.share.presenter.ShareUtils;
import com.rensano.android.activity.R;
import com.rensano.ksylib.player.IWboPlayer;
import com.rensano.ksylib.player.WboPlayer;
import com.rensano.ksylib.player.WboSubPlayer;
import com.rensano.ksylib.playercontainer.IOffMicView;
import com.rensano.ksylib.playercontainer.IRoomLoadingView;

public class RoomContentWatchPresenter extends ContentPresenter {

    /**
     * Typed view, so the presenter reaches the watch-specific parts such as the player container,
     * the origami view and the attention dialog factory.
     */
    protected IRoomContentWatch view;

    /**
     * Passed to the looper listener built in initTracePoints; its unit is whatever ILooperListener
     * expects.
     */
    private int loopInterval = 60;

    /**
     * Built on first use by showAttentionTips and reused afterwards, with its host and click
     * listener rebound each time.
     */
    private IRoomAttentionTipsDialog attentionTipsDialog;
    /**
     * Built once by initTabs; every later call returns this same instance.
     */
    private IBoxView boxView;

    /**
     * 用于网络重连，补充
     */
    private int reconnectCount = 0;

    /**
     * Returns the lazily built box view through initGameManager and initTabs.
     */
    @Override
    public IHostBoxView getHostBoxView() {
        return initGameManager();
    }

    /**
     * Clears the shared pending flag, so RoomContext does not carry it over into a new watch
     * session.
     */
    public RoomContentWatchPresenter(IRoomContentWatch view) {
        super(view);
        this.view = view;
        RoomContext.getInstance().setPending(false);
    }

    /**
     * initManagerView unregisters any earlier receiver first, so repeated resets leave exactly one
     * registered.
     */
    @Override
    public void resetChatParser() {
        super.resetChatParser();
        // Connectivity watching is registered again.
        initManagerView();
    }

    /**
     * Order matters: gift data loads are started, then the sub player is set up if a mic is
     * joined, then the main player is started and bound. Its source is set last by
     * adjustLayoutMargin, which also resets the retry counter.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        view.getOrigamiView().setInitData(RoomContext.getInstance().getRoomId());
        initAudienceView();
        showArchivesCard();
        GiftModel.getInstance().loadBagGifts(null);//初始化礼包礼物

        IRoomButtomView roomButtomView = view.getButtonView();
        if (roomButtomView != null) {
            roomButtomView.getShareViewIcon().setHintVisible(RoomContext.getInstance().isPublicRoom());
        }
        // Layout 2 gives the container a separate sub view, which must exist before the sub player
        // is bound to it.
        if (RoomContext.getInstance().hasJoinMic()) {
            view.getPlayerContainer().setPlayer(2);
            WboSubPlayer.getSubInstance().start();
            WboSubPlayer.getSubInstance().setPlayerListener(playerListener);
            WboSubPlayer.getSubInstance().setTextureView(view.getPlayerContainer().getSubPlayerView());
            WboSubPlayer.getSubInstance().setDataSource(RoomContext.getInstance().getJoinMicPullUrl());

        }
        // The listener and texture view are attached before the data source is set, so loading
        // callbacks find the view.
        WboPlayer.getInstance().start();
        WboPlayer.getInstance().setPlayerListener(playerListener);
        WboPlayer.getInstance().setTextureView(view.getPlayerContainer().getPlayerView());
        adjustLayoutMargin();
    }

    /**
     * Each resume copies the host's follow state into the ready flag and arms the follow tip. It
     * hides a leftover off-mic countdown and refreshes the room number.
     */
    @Override
    public void onResumeData() {
        super.onResumeData();
        UserHostBean bean = RoomContext.getInstance().getHostBean();
        RoomContext.getInstance().setReady(bean.isFollow());

        initTracePoints();
        int type = bean.getLiveState();
        // A host live state of 2 puts the pause view into its paused state.
        if (type == 2) {
            view.getPauseTv().pause();
        }
        if (getOffMicView().isShowing()) {
            getOffMicView().hide();
        }
        // The room number shows the joined-mic broadcaster's ID; passing 0 clears it.
        if (RoomContext.getInstance().hasJoinMic()) {
            updateRoomNumber(bean.getJoinMicBroadId());
        } else {
            updateRoomNumber(0);
        }
    }

    /**
     * Resets errorCount before pointing the main player at the current pull URL, so the first
     * retry for this source waits 0 * 2000 + 3000 = 3000.
     */
    private void adjustLayoutMargin() {
        errorCount = 0;
        WboPlayer.getInstance().setDataSource(RoomContext.getInstance().getPullUrl());
    }

    @Override
    protected void registerActions() {
        super.registerActions();
        // Message 45 is handled in onMessage, where it updates the origami count.
        registerMessages(new int[]{45});
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        view.getBottomContainer().setGiftPage(view.getGiftPage());
        // Each origami send goes to the chat model with the current user ID and the chosen number.
        view.getOrigamiView().setOnOrigamiSendListener(new IOrigamiView.OnOrigamiSendListener() {
            @Override
            public void onSend(int number) {
                chatModel.sendOrigami(RoomContext.getInstance().getUserId(), number);
            }
        });
    }

    /**
     * Only starts a gift tag load, with no handler for its result.
     */
    private void showArchivesCard() {
        GiftModel.getInstance().loadGiftTags(null);
    }

    /**
     * Compares the server's gift version with the stored one and writes a need-update flag. A
     * differing version sets it to true and a match sets it to false. A missing stored version
     * reads as 0.
     */
    private void initAudienceView() {
        GiftModel.getInstance().loadGiftVersion(new VLAsyncHandler<Long>(null, 0) {
            @Override
            protected void handleResult(boolean result) {
                // A failed load leaves the stored flag unchanged.
                if (result) {
                    long version = getData();
                    if (version != VLSharePreferenceUtils.getLong(WboApplication.getInstance().getApplicationContext(),
                            "gift_version_file_name", "gift_version_key_name", 0l, 0)) {
                        VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(),
                                "gift_need_update_file_name", "gift_need_update_key_name", true, 0);
                    } else {
                        VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(),
                                "gift_need_update_file_name", "gift_need_update_key_name", false, 0);
                  }
                }
            }
        });

    }

    /**
     * Stops the origami view and unregisters the connectivity receiver. Setting destroyed makes
     * any pending error retry return early. Both player singletons drop this presenter's listener,
     * so later callbacks stop reaching it.
     */
    @Override
    public void destroy() {
        super.destroy();
        view.getOrigamiView().stop();
        initNobleView();
        destroyed = true;
        WboPlayer.getInstance().setPlayerListener(null);
        WboSubPlayer.getSubInstance().setPlayerListener(null);
    }

    public void sendRoomEvent(int type, int subId, int wegift) {
        chatModel.sendGift(RoomContext.getInstance().getUserId(), type, subId, wegift);
    }

    /**
     * A null bean, or one whose user is the room's current user, loads nothing.
     */
    @Override
    public void onUserHostLoaded(UserHostBean bean) {
        if (bean != null && bean.getUserId() != RoomContext.getInstance().getUserId()) {
            loadUserHost(bean.getRoomId(), bean.getUserId());
        }
    }

    /**
     * Pauses the main player and clears the override URL. It starts the off-mic countdown only if
     * one is not already showing, so a second page change does not restart it.
     */
    @Override
    public void onPageChanged(int position) {
        WboPlayer.getInstance().pause();
        RoomContext.getInstance().setOverridePullUrl(null);

        if (!getOffMicView().isShowing()) {
            // The countdown length comes from position. Exiting opens the stop-live screen, and
            // the countdown ending finishes the host activity.
            getOffMicView().showForSeconds(position);
            getOffMicView().setExitRoomListener(new IOffMicView.ExitRoomListener() {

                @Override
                public void onExitRoom() {
                    FinishPresenter.startStopLive(view.getContext(), RoomContext.getInstance().getNextLiveTime());
                }

                @Override
                public void onCountdownEnd() {
                    view.getHostActivity().finish();
                }
            });
        }
    }

    @Override
    public void onRoomChanged(final long userId) {
        // The userId argument is not read. The block hides the countdown, resets the retry counter
        // and reopens the main stream from RoomContext.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean async) {
                getOffMicView().hide();
                errorCount = 0;
                WboPlayer.getInstance().openSource(RoomContext.getInstance().getPullUrl(), true);
            }
        });
    }

    /**
     * 主播开始第二直播
     */
    @Override
    public void onUserHostUpdated(UserHostBean joinMicReturnResult) {
        // A null result is ignored. Otherwise the sub player takes its URL from this result,
        // whereas refreshData takes it from RoomContext.
        if (joinMicReturnResult != null) {
            updateRoomNumber(joinMicReturnResult.getUserId());
            //开始第2直播
            //初始化小屏幕播放器
            view.getPlayerContainer().setPlayer(2);
            // Switching the layout to 2 changes the container's views, so the main player is
            // rebound to the current main view.
            WboPlayer.getInstance().setTextureView(view.getPlayerContainer().getPlayerView());
            WboSubPlayer.getSubInstance().start();
            WboSubPlayer.getSubInstance().setPlayerListener(playerListener);
            WboSubPlayer.getSubInstance().setTextureView(view.getPlayerContainer().getSubPlayerView());
            WboSubPlayer.getSubInstance().setDataSource(joinMicReturnResult.getPullUrl());
        }
    }

    /**
     * Reverses onUserHostUpdated: it clears the number, returns to layout 0, rebinds the main
     * player to the resized view and stops the sub player.
     */
    public void onJoinMicEnded() {
        updateRoomNumber(0L);
        view.getPlayerContainer().setPlayer(0);
        WboPlayer.getInstance().setTextureView(view.getPlayerContainer().getPlayerView());
        WboSubPlayer.getSubInstance().stop();
    }

    /**
     * Zero clears the number; any other value is shown in decimal, so 10086 becomes "10086".
     * Nothing happens when the view is absent.
     */
    private void updateRoomNumber(long number) {
        IRoomNumberView roomNumberView = view.getRoomNumberView();
        if (roomNumberView != null) {
            if (number == 0L) {
                roomNumberView.clearRoomNumber();
            } else {
                roomNumberView.setRoomNumber("" + number);
            }
        }
    }

    @Override
    public void onRoomStart() {
        view.getPauseTv().pause();
        WboPlayer.getInstance().pause();
    }

    /**
     * Unlike onRoomStart, which only pauses, this releases the main player, and it resumes the
     * pause view.
     */
    @Override
    public void onRoomStop() {
        view.getPauseTv().resume();
        WboPlayer.getInstance().release();
    }

    @Override
    public void onLiveStop(LiveStop bean) {
        finishLive(bean.getNumber(), bean.getCoupon());
    }

    /**
     * Stops both players first so no stream keeps playing behind the finish screen. The screen
     * receives the points, the coupon and the host details taken from RoomContext.
     */
    private void finishLive(int point, long coupon) {
        WboPlayer.getInstance().stop();
        WboSubPlayer.getSubInstance().stop();
        FinishPresenter.startStopLiveWithDetails(getRoomContent().getContext(), point, coupon,
                RoomContext.getInstance().getHostAvatar(), 0, RoomContext.getInstance().isReady(),
                RoomContext.getInstance().getUserId(),RoomContext.getInstance().getRoomId(),false,
                RoomContext.getInstance().getNickName(),RoomContext.getInstance().getNextLiveTime());

        // The host activity finishes before the view and the dialog are torn down.
        getRoomContent().getHostActivity().finish();
        view.onLiveStateChanged();
        if(archivesDialog != null) {
            archivesDialog.dismissDialog();
        }
    }


    @Override
    public void onMessage(int type, final Object obj) {
        // The base class handles every message first; only types 45 and 70 add work here.
        super.onMessage(type, obj);
        switch (type) {
            case 45:
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean async) {
                        // (long) obj unboxes a Long; any other object type throws
                        // ClassCastException.
                        view.getOrigamiView().updateNums((long) obj, true);
                    }
                });
                break;
            case 70:
                // Shares the room with the uuid and flag of the current share bean.
                roomContentModel.shareRoom(ShareUtils.getShareBean().uuid, ShareUtils.getShareBean().flag);
                break;

            default:
                break;
        }
    }

    @Override
    public void initModel() {
        // Creates the model that message 70 uses for sharing.
        roomContentModel = new RoomContentModel();
    }

    public void forwardEvent(int type, int subType) {
        // Events are dropped while no chat model exists.
        if (chatModel != null) {
            chatModel.openBox(type, subType);
        }
    }

    /**
     * Passes the value straight to the main player singleton; setSubPlayerVolume does the same for
     * the sub player.
     */
    public void setPlayerVolume(float isChecked) {
        WboPlayer.getInstance().setVolume(isChecked);
    }

    public void setSubPlayerVolume(float isChecked) {
        WboSubPlayer.getSubInstance().setVolume(isChecked);
    }

    /**
     * Unregisters any previous receiver before registering a new one on the view's context.
     * destroy undoes this through initNobleView.
     */
    private void initManagerView() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        initNobleView();
        connectionReceiver = new ConnectionChangeReceiver();
        view.getContext().registerReceiver(connectionReceiver, filter);
    }

    /**
     * The null check makes a second call, or a call before any registration, do nothing; nulling
     * the field keeps it that way.
     */
    private void initNobleView() {
        if (connectionReceiver != null) {
            view.getContext().unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }

    /**
     * Builds the box view if needed and calls dismiss2. The key number is the count of the bag
     * gift whose ID is parsed from "221", or 0 when that gift is absent. The box is shown only if
     * it is not already showing.
     */
    @Override
    public void releaseResources() {
        initTabs();
        boxView.dismiss2();
        GiftBagInfoBean bag = GiftModel.getInstance().findBagGift(VLTextUtils.stringToInt("221", -1));
        boxView.setKeyNumber(bag != null ? bag.getNumber() : 0);
        if (!boxView.isBoxShowing()) {
            boxView.show();
        }
    }

    /**
     * The listeners are attached only when the view is first created. A send-key press sends that
     * gift, a detail click opens the rules page, and the open-box click does nothing.
     */
    private IBoxView initTabs() {
        if (boxView == null) {
            boxView = new BoxView(view.getContext());
            boxView.setSendKeyListener(new IBoxView.SendKeyListener() {
                @Override
                public void onSendKey() {
                    resetPrivateChat();
                }
            });
            boxView.setBoxListener(new IHostBoxView.BoxListener() {
                @Override
                public void onDetailClick() {
                    openWebPage("玩法详情");
                }

                @Override
                public void onOpenBoxClick() {
                }
            });
        }
        return boxView;
    }

    public IBoxView initGameManager() {
        return initTabs();
    }

    /**
     * Sends the gift whose ID is parsed from "221" for the current user, with 1 for both remaining
     * arguments.
     */
    private void resetPrivateChat() {
        chatModel.sendGift(RoomContext.getInstance().getUserId(), VLTextUtils.stringToInt("221", -1), 1, 1);
    }

    /**
     * Official or public rooms get a share bean without a room ID; other rooms include it. Each
     * share channel logs its own census event under page 12000. Dismissing the dialog resets the
     * view's buttons.
     */
    @Override
    public void onShareClick() {
        UserHostBean host = RoomContext.getInstance().getHostBean();
        if (host.isOfficialOrPublicRoom()) {
            ShareUtils.buildShareBean(host.getAvatar(), host.getNickName());
        } else {
            ShareUtils.buildRoomShareBean(host.getAvatar(), host.getNickName(), host.getRoomId());
        }
        ShareUtils.showShareDialog(view.getHostActivity(), new ShareUtils.IShareEvent() {

            @Override
            public void shareSinaCensus() {
                CensusModel.getInstance().tjPtEn("12000", "12144");
            }

            @Override
            public void shareWeChatCensus() {
                CensusModel.getInstance().tjPtEn("12000", "12140");
            }

            @Override
            public void shareWeChatCircleCensus() {
                CensusModel.getInstance().tjPtEn("12000", "12141");
            }

            @Override
            public void shareQQCensus() {
                CensusModel.getInstance().tjPtEn("12000", "12142");
            }

            @Override
            public void shareQQZoneCensus() {
                CensusModel.getInstance().tjPtEn("12000", "12143");
            }

            @Override
            public void onDismiss() {
                view.resetButtons();
            }
        });
    }

    /**
     * Arms the attention tip only while the host still needs following, registering a listener
     * under ID 1 on the app's looper manager.
     */
    private void initTracePoints() {
        if (RoomContext.getInstance().needsFollow()) {
            final LooperManager looperManager = WboApplication.getInstance().getLooperManager();
            looperManager.addListener(new ILooperListener(loopInterval) {

                @Override
                public void onTrigger(Message msg) {
                    // The listener removes itself on its first trigger, so the tip fires at most
                    // once per registration. needsFollow is checked again because the user may
                    // follow during the wait.
                    looperManager.removeListener(1);
                    if (RoomContext.getInstance().needsFollow()) {
                        showAttentionTips((HostBean) RoomContext.getInstance().getHostBean());
                    }
                }
            }, 1);
        }
    }

    /**
     * The dialog is created once, then rebound to the given host with a fresh click listener,
     * which toggles attention for the target ID.
     */
    private void showAttentionTips(HostBean host) {
        if (attentionTipsDialog == null) {
            attentionTipsDialog = view.createAttentionTipsDialog();
        }
        attentionTipsDialog.bindHost(host);
        attentionTipsDialog.setAttentionClickListener(new IRoomAttentionTipsDialog.OnAttentionClickListener() {
            @Override
            public void onAttentionClick() {
                toggleAttention(RoomContext.getInstance().getTargetId(), getRoomContent().getRoomInfoView());
            }
        });
        attentionTipsDialog.show();
    }

    /**
     * Read from the container on every call rather than cached.
     */
    private IOffMicView getOffMicView() {
        return view.getPlayerContainer().getOffMicView();
    }

    /**
     * The confirm dialog names the user who did the kick. Confirming dismisses it and finishes the
     * host activity; cancel does nothing.
     */
    @Override
    public void onKitOut(KitOut kickOut) {
        ConfirmDialog dialog = WboDialogUtils.showConfirmDialog(getRoomContent().getHostActivity(),
                VLResourceUtils.getString(R.string.tip_warn), "你被" + kickOut.getUserName() + "踢出房间，1小时之内不可再可进入该直播间",
                VLResourceUtils.getString(R.string.i_know), "", new WBoDialog.OnConfirmClickListener() {
            @Override
            public void onSure(Dialog dialog, int requestCode) {
                dialog.dismiss();
                getRoomContent().getHostActivity().finish();
            }

            @Override
            public void onCancel(Dialog dialog, int requestCode) {
            }
        });
        dialog.dismiss2();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //键盘显示隐藏的回调，移动inputLayout
    @Override
    public void onContainerVisibilityChange(boolean isKeyboardHide, int containHeight) {
        // The bottom margin lifts the input bar above the keyboard. For example, with
        // containHeight 900, input height 120 and tools height 80, the margin is 700. When extra
        // margin is needed it is 5dp less, so 685 at a density of 3.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getInputLayout().getLayoutParams();
        if (isKeyboardHide) {
            p.setMargins(0, 0, 0, 0);
        } else if(view.isExtraMarginNeeded()) {
            p.setMargins(0,
                    0,
                    0,
                    containHeight - ((LinearLayout) view.getInputLayout()).getHeight() - ((RelativeLayout) view.getToolsLayout()).getHeight() - VLDensityUtils.dip2px(5f));
        }else {
            p.setMargins(0,
                    0,
                    0,
                    containHeight - ((LinearLayout) view.getInputLayout()).getHeight() - ((RelativeLayout) view.getToolsLayout()).getHeight());
        }
    }


    /**
     * An inner class, so it can reach reconnectCount and connectChatFirst, which keeps the new
     * connection's token for destroy.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        /**
         * Either a connected mobile network or a connected Wi-Fi network counts. A disconnected
         * broadcast changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                if (reconnectCount != 0) {
                    // Chat reconnects first; then restartPlayback reopens the main stream, and the
                    // sub stream when a mic is joined.
                    connectChatFirst();
                    restartPlayback();
                }
                reconnectCount++;
            }
        }
    }

    ;
    /**
     * Retries scheduled since the last reset; the delay is errorCount * 2000 + 3000, so 3000,
     * 5000, then 7000. adjustLayoutMargin and onRoomChanged reset it.
     */
    private int errorCount;
    /**
     * The currently registered receiver, or null when none is registered.
     */
    private ConnectionChangeReceiver connectionReceiver;

    /**
     * Shared by both players. The loading view is chosen from getCurrentPosition: 0 selects the
     * main view, 1 the sub view, and any other value is ignored.
     */
    private IWboPlayer.IWboPlayerListener playerListener = new IWboPlayer.IWboPlayerListener() {

        @PointTrace(event = "room_video_suc")
        @PointTraceNew(en = "12302", pt = "12000")
        @Override
        public void onPlayStart(IWboPlayer player) {
            switch (player.getCurrentPosition()) {
                case 0:
                    hideLoading(view.getPlayerContainer().getLoadingView());
                    break;
                case 1:
                    hideLoading(view.getPlayerContainer().getSubLoadingView());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPrepared(IWboPlayer player) {
            switch (player.getCurrentPosition()) {
                case 0:
                    showLoading(view.getPlayerContainer().getLoadingView());
                    break;
                case 1:
                    showLoading(view.getPlayerContainer().getSubLoadingView());
                    break;
                default:
                    break;
            }
        }

        // Skipped when the container has no loading view for that slot; showLoading does the same.
        private void hideLoading(IRoomLoadingView loadingView) {
            if (loadingView != null) {
                loadingView.hide();
            }
        }

        private void showLoading(IRoomLoadingView loadingView) {
            if (loadingView != null) {
                loadingView.show();
            }
        }

        @Override
        public void onCompletion(IWboPlayer player) {

        }

        @PointTraceNew(en = "12304", pt = "12000")
        @Override
        public void onError(IWboPlayer player) {
            VLDebug.logError("VideoError", "errorCount");

            if(canRetry){
                VLScheduler.instance.schedule(errorCount * 2000 + 3000, 1, new VLBlock() {
                    @Override
                    protected void process(boolean async) {
                        // After destroy the block returns without reopening canRetry, so no
                        // further retries are scheduled.
                        if (destroyed) {
                            return;
                        }
                        restartPlayback();
                        canRetry = true;
                    }
                });
                errorCount++;
                canRetry = false;
            }
        }
    };

    /**
     * True while no retry is pending; onError closes it and the retry block reopens it.
     */
    private boolean canRetry = true;

    /**
     * True once destroy has run.
     */
    private boolean destroyed;

    /**
     * Used by both the connectivity receiver and the error retry. It passes false to openSource,
     * where onRoomChanged passes true.
     */
    private void restartPlayback() {
        WboPlayer.getInstance().openSource(RoomContext.getInstance().getPullUrl(), false);
        if (RoomContext.getInstance().hasJoinMic()) {
            WboSubPlayer.getSubInstance().openSource(RoomContext.getInstance().getJoinMicPullUrl(), false);
        }
    }
}
