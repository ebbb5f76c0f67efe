/*
 * Abstract room presenter that connects the live-room screen's views to the chat model and the
 * RoomContext singleton. resetChatParser builds the list tabs, binds the click and container
 * listeners, registers chat message types, creates the GameManager and sets the chat margin.
 * destroy later removes the looper keys, game and component state. Chat traffic comes in through
 * onMessage and onChatMessage, and user actions go out through chatModel. Follow, host-info and
 * guard results are written back to RoomContext and redrawn on roomContent. Subclasses supply the
 * model through initModel, which runs inside the constructor, and implement the abstract hooks.
 */
package com.galnotec.live.room.content.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLConnectivityManager;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.census.aspect.PointAspect;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.utils.TextLineCleanUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.archives.presenter.UserInfoArchivesPresenter;
import com.galnotec.live.room.archives.view.UserInfoArchivesDialog;
import com.galnotec.live.room.audience.IRoomAudienceView;
import com.galnotec.live.room.audience.RoomAudienceView;
import com.galnotec.live.room.bottomcontainer.IBottomContainer;
import com.galnotec.live.room.bottomcontainer.IGameContainer;
import com.galnotec.live.room.box.view.IHostBoxView;
import com.galnotec.live.room.chat.chatbean.KitOut;
import com.galnotec.live.room.chat.chatbean.LiveStop;
import com.galnotec.live.room.chat.model.IRoomChatModel;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.guard.bean.GuardChange;
import com.galnotec.live.room.guard.bean.GuardExpire;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.content.model.IRoomContentModel;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.content.view.IRoomContent;
import com.galnotec.live.room.game.bean.GetXiuZuanIconBean;
import com.galnotec.live.room.game.manager.GameManager;
import com.galnotec.live.room.game.music.GameSoundPool;
import com.galnotec.live.room.game.view.GameWillCloseTipsDialog;
import com.galnotec.live.room.game.view.IGameWillCloseTipsDialog;
import com.galnotec.live.room.guard.view.IRoomGuardView;
import com.galnotec.live.room.guard.view.RoomGuardBottomView;
import com.galnotec.live.room.manager.IRoomManagerView;
import com.galnotec.live.room.manager.RoomManagerView;
import com.galnotec.live.room.mud.view.IMudView;
import com.galnotec.live.room.mud.view.MudView;
import com.galnotec.live.room.noble.noblelist.view.INobleView;
import com.galnotec.live.room.noble.noblelist.view.NobleListView;
import com.galnotec.live.room.privatechat.detail.model.PrivateDetailModel;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;
import com.galnotec.live.room.privatechat.list.model.IPrivateListModel;
import com.galnotec.live.room.privatechat.list.model.PrivateListModel;
import com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog;
import com.galnotec.live.room.view.IRoomButtomView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.roomchatview.view.IRoomChatEditView;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.worldsay.bean.WorldSayBean;
import com.galnotec.live.room.worldsay.view.IWorldSay;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public abstract class ContentPresenter extends RoomContentPresenter {
    /**
     * AspectJ static join point for the execution of gotoContribution, filled once by
     * initTracePoints when the class loads.
     */
    private static JoinPoint.StaticPart gotoContributionPoint = null;
    protected IRoomContentModel roomContentModel;
    protected IRoomContent roomContent;
    private GameManager gameManager;
    /**
     * LooperManager keys removed in destroy; key 2 is also the one bindProgressBar registers its
     * countdown under and stopLooper removes.
     */
    private int[] messageTypes = new int[]{1, 2};
    /**
     * Private-chat list model taken from its singleton in the constructor; its unread count drives
     * the badge on the private button in updatePrivateUnreadCount.
     */
    private IPrivateListModel privateListModel;

    /**
     * Attached to the private list dialog by showPrivateList, so closing it refreshes the unread
     * badge after messages were read inside it.
     */
    private DialogInterface.OnDismissListener archivesDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            updatePrivateUnreadCount();
        }
    };

    /**
     * Attached to the private-chat detail dialog opened by openUserDetail.
     */
    private DialogInterface.OnDismissListener privateDetailDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            updatePrivateUnreadCount();
            // If the detail dialog was hidden to make way for the gift page, the list is shown
            // again, and the flag is reset afterwards so a later dismiss does not reopen it.
            if (PrivateChatDetailDialog.getInstance(getRoomContent().getContext()).isHiddenByGift()) {
                showPrivateList();
                PrivateChatDetailDialog.getInstance(getRoomContent().getContext()).resetGiftFlag();
            }
        }
    };

    /**
     * Last archives dialog created by showUserInfoArchives; each call replaces it, and it stays
     * null until the first card is opened.
     */
    protected UserInfoArchivesDialog archivesDialog;

    static {
        initTracePoints();
    }

    /**
     * Builds the join point once with the Factory so the advice woven around gotoContribution can
     * receive it; the signature marks the method as private (modifier 2), with no parameters and a
     * void return.
     */
    private static void initTracePoints() {
        Factory factory = new Factory("ContentPresenter.java", ContentPresenter.class);
        gotoContributionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoContribution", "com.galnotec.live.room.content.presenter.ContentPresenter", "", "", "", "void"),
                559);
    }

    /**
     * roomContent and privateListModel are assigned before initModel runs, so an override may use
     * them; by Java's construction order subclass field initializers have not run yet at that
     * point, so initModel must not depend on them.
     */
    public ContentPresenter(IRoomContent roomContent) {
        this.roomContent = roomContent;
        privateListModel = PrivateListModel.getInstance();
        initModel();
    }

    /**
     * When the user is the RoomContext user and local is true, the room list is hidden and the
     * gift page shown instead of a dialog; any other user, or local false, opens the singleton
     * private-chat detail dialog with privateDetailDismissListener attached.
     */
    public void openUserDetail(UserArchivesBean userBean, boolean local) {
        if (userBean.userId == RoomContext.getInstance().getUserId() && local) {
            roomContent.getRoomListContainer().setVisibility(View.GONE);
            roomContent.getBottomContainer().showGiftPage();
        } else {
            PrivateChatDetailDialog.getInstance(getRoomContent().getContext()).showForUser(userBean, local, privateDetailDismissListener);
        }
    }

    public IRoomChatModel getChatModel() {
        return chatModel;
    }

    @Override
    public void resetChatParser() {
        super.resetChatParser();
        resetPrivateChat();
        initTabs();
        bindListeners();
        registerActions();
        initGameManager();
        adjustLayoutMargin();
        //处于网络切换，提示
        if (VLConnectivityManager.getInstance().getNetworkType() == 2) {
            roomContent.showMobileNetTips();
        }
    }

    /**
     * Reloads everything tied to the current room: the private-chat list and detail cache, the
     * chat edit configs, the chat connection, the header and the badges of the logged-in user.
     */
    public void refreshData() {
        privateListModel.refreshList();
        PrivateDetailModel.getInstance().clear();
        roomContent.getChatEditView().loadConfigs();
        connectChatFirst();
        // An anchor fetches its own host info, passing its user id as both user and room id; a
        // viewer redraws at once from the host bean already in RoomContext.
        if (RoomContext.getInstance().isAnchor()) {
            loadUserHost(UserModel.getInstance().getUserId(), UserModel.getInstance().getUserId());
        } else {
            refreshRoomInfo();
        }
        roomContent.getBadgeView().loadBadges(UserModel.getInstance().getUserId());
    }

    /**
     * Fills the header from RoomContext; the room number shown is the RoomContext user id turned
     * into text, e.g. 10086 becomes "10086". The guard view is optional and skipped when the
     * layout has none.
     */
    public void refreshRoomInfo() {
        roomContent.getRoomInfoView().setUserBean(RoomContext.getInstance().getHostBean());
        roomContent.getRoomNumberView().setRoomNumber(RoomContext.getInstance().getUserId() + "");
        IRoomGuardView roomGuardView = roomContent.getGuardView();
        if (roomGuardView != null) {
            roomGuardView.setGuardTarget(RoomContext.getInstance().getUserId(), RoomContext.getInstance().getRoomId());
        }
    }

    /**
     * 针对于不同的房间类型注册不同的命令动作
     */
    protected void registerActions() {
        // Each type is registered with its own call; onMessage below has cases for 33, 36, 38, 44,
        // 46 and 65, while 49 and 70 reach its default branch, so only super.onMessage acts on
        // them there.
        registerMessages(new int[]{33});
        registerMessages(new int[]{36});
        registerMessages(new int[]{38});
        registerMessages(new int[]{44});
        registerMessages(new int[]{46});
        registerMessages(new int[]{49});
        registerMessages(new int[]{65});
        registerMessages(new int[]{70});
    }

    private void adjustLayoutMargin() {
        // The cast assumes the chat container is a View whose params are RelativeLayout params,
        // otherwise ClassCastException is thrown; the top margin is 245 dp converted to pixels for
        // the device density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) roomContent.getChatContainer()).getLayoutParams();
        layoutParams.setMargins(0, VLDensityUtils.dip2px(245), 0, 0);
    }

    private void initGameManager() {
        // A new GameManager is built on every resetChatParser; the bottom container must also
        // implement IGameContainer for the cast to succeed, and the anchor flag is read once here.
        gameManager = new GameManager(roomContent.getContext(),
                (IGameContainer) roomContent.getBottomContainer(), roomContent.getGameImageView(),
                roomContent.getSideView(),
                RoomContext.getInstance().isAnchor());
    }

    /**
     * Protected so subclasses can add bindings; an override has to call super to keep the default
     * ones.
     */
    protected void bindListeners() {
        //  底部游戏的显示隐藏回调
        roomContent.getBottomContainer().setContentChangeListener(new IBottomContainer.OnContainerContentChangeListener() {
            @Override
            public void onGiftPageShown() {
                roomContent.getButtonView().setState(3);
            }

            @Override
            public void onTopViewShown() {
                roomContent.getButtonView().setState(1);
            }

            @Override
            public void onBottomViewShown() {
                roomContent.getButtonView().setState(2);
            }

            @Override
            public void onTopViewAdding() {
                roomContent.getButtonView().hideButtons();
            }

            @Override
            public void onTopViewRemoving() {
                roomContent.getButtonView().showButtons();
            }
        });

        roomContent.getBottomContainer().setVisibilityListener(new IBottomContainer.OnContainerVisibilityListener() {
            @Override
            public void onContainerShown() {
                // Showing halves and hiding doubles the chat container height, so the two
                // callbacks have to alternate for the height to return to its start; two shows in
                // a row would quarter it.
                adjustPlayerHeight(true);
            }

            @Override
            public void onContainerHidden() {
                roomContent.getButtonView().setState(4);
                adjustPlayerHeight(false);
            }
        });

        roomContent.getRoomInfoView().setOnRoomInfoActionListener(new IRoomInfoView.OnRoomInfoActionListener() {
            @Override
            public void onAttentionClick() {
                // 执行关注的操作
                toggleAttention(RoomContext.getInstance().getUserId(), roomContent.getRoomInfoView());
            }

            @Override
            public void onInfoClick() {
                showArchivesCard();
            }
        });
        // renderListener is a field initializer, so it already exists here; it routes clicks
        // inside rendered chat items to the mud view and the archives card.
        roomContent.getChatContainer().setRenderListener(renderListener, roomContent.getActivity());

        roomContent.getContributeCountView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The trace enter and exit calls bracket the handler for the tracing library; the
                // same bracketing is repeated in the other click listeners here.
                gotoContribution();
                //点击贡献榜记录
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        roomContent.getChatEditView().setOnChatViewActionListener(new IRoomChatEditView.OnChatViewActionListener() {
                                                        @Override
                                                        public void onSend(String inputString, String msgType) {
                                                            // msgType picks the channel in sendChatMessage;
                                                            // input with any other type is dropped there.
                                                            sendChatMessage(inputString, msgType);
                                                        }
                                                    }
        );

        roomContent.getMudSwitchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The keyboard is hidden first. The MudView is created on first use and shared
                // with renderListener, so this path resets hint and target every time: no hint
                // name and the logged-in user as target.
                hideContent();
                if (mudView == null) {
                    mudView = new MudView(roomContent.getContext());
                    mudView.setClickListener(new IMudView.IMudClickListener() {
                        @Override
                        public void onMudClick(int mudId, long tagetId) {
                            VLDebug.logD("devlog", "mudId" + mudId + "tagetId" + tagetId);
                            // The picked item goes to chatModel.playTa with the target id the view
                            // reports, then the view hides.
                            chatModel.playTa(mudId, tagetId);
                            mudView.hide();
                        }
                    });
                }
                mudView.setHintName(null);
                mudView.setTargetUserId(UserModel.getInstance().getUserId());
                mudView.show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        roomContent.getWorldSay().setOnWorldSayListener(new IWorldSay.onWorldSayClickListener() {
            @Override
            public void onWorldSayClick(final WorldSayBean bean) {
                // Anchors get no reaction to world-say clicks; a viewer is told when the item
                // belongs to the room already open, and otherwise asked to confirm before
                // RoomPresenter starts the other room with the star's user id and avatar.
                if (!RoomContext.getInstance().isAnchor()) {
                    if (bean.getRoomId() == RoomContext.getInstance().getRoomId()) {
                        roomContent.showToast(roomContent.getContext().getResources().getString(R.string.has_in_this_live));
                    } else {
                        WboDialogUtils.showConfirmDialog(roomContent.getContext(), "提示", "是否跳转到该直播间？", "确定", "取消", new WBoDialog.OnConfirmClickListener() {
                            @Override
                            public void onSure(Dialog dialog, int from) {
                                RoomPresenter.startRoom(roomContent.getContext(), bean.getUserIdStar(), bean.getRoomId(), bean.getAvatarStar());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog, int from) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }
        });

        final IRoomButtomView bottomView = roomContent.getButtonView();
        // 公聊
        bottomView.getPublicChatImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showPublicChat(null);
                // Same check as hideBottomContainer: the container is only set to GONE while it is
                // visible.
                if (roomContent.getBottomContainer().getVisibility() == View.VISIBLE) {
                    roomContent.getBottomContainer().setVisibility(View.GONE);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //在H5分享按钮上记录分享操作
        if (!RoomContext.getInstance().isAnchor()) {
            // Only viewers get this handler. For a non-public room the click stores true under the
            // share key in shared preferences and hides the hint, since isPublicRoom is false
            // there. The onShareClick called after it is this class's protected hook, not the
            // drawer-opening onShareClick of the bottom button listener.
            bottomView.getShareViewIcon().setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    boolean isPublicRoom = RoomContext.getInstance().getHostBean().isPublicRoom();
                    if (!isPublicRoom) {  //私有房间
                        VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(),
                                "share_h5_key_name", "share_h5_key_name",
                                true, 0);
                        bottomView.getShareViewIcon().setHintVisible(isPublicRoom);
                    }
                    onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        bottomView.getPrivateView().setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showPrivateList();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The onShareClick in this listener is the one that opens the end drawer; drawerFromButton
        // is set before opening so onDrawerOpened can tell a button open from a swipe.
        bottomView.setRoomBottomButtonListener(
                new IRoomButtomView.IRoomBottomButtonListener() {
                    @Override
                    public void onChatClick() {
                        roomContent.getBottomContainer().showGiftPage();
                    }

                    @Override
                    public void onOrigamiClick() {
                        onBottomButtonClick();
                    }

                    @Override
                    public void onGameClick() {
                        if (roomContent.getBottomContainer().getVisibility() == View.VISIBLE) {
                            roomContent.getBottomContainer().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStateClick(int gameState) {
                        if (gameState == 1) {
                            roomContent.getBottomContainer().showTopView();
                        } else if (gameState == 2) {
                            roomContent.getBottomContainer().showBottomView();
                        }
                    }

                    @Override
                    public void onTabSelected(int gameState) {
                        if (gameState == 1) {
                            roomContent.getBottomContainer().showTopView();
                        } else if (gameState == 2) {
                            roomContent.getBottomContainer().showBottomView();
                        }
                    }

                    @Override
                    public void onShareClick() {
                        drawerFromButton = true;
                        roomContent.getDrawerLayout().openDrawer(Gravity.END);
                    }
                });

        roomContent.getRoomListContainer().setItemClickListener(itemClickListener);

        roomContent.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Sends one of two census codes depending on drawerFromButton, which onDrawerClosed
            // clears, so an open by swipe after a button open is still counted as a swipe.
            @Override
            public void onDrawerOpened(View drawerView) {
                //点开了功能区
                if (drawerFromButton) {
                    //drawerlayout记录
                    CensusModel.getInstance().sendTj("12000",
                            "12125", "/live", "", "", "");
                } else {
                    //导航栏记录
                    CensusModel.getInstance().sendTj("12000",
                            "12124", "/live", "", "", "");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerFromButton = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Shared by the room list container and the audience, noble, manager and guard lists; each
     * opens the archives card with user type 0, fromWhere 0 and an empty anchor type.
     */
    protected OnRoomListItemClickListener itemClickListener = new OnRoomListItemClickListener() {
        @Override
        public void onItemClick(long userId) {
            showUserInfoArchives(userId, 0, 0, "");
        }
    };

    @Override
    public void onMessage(int type, final Object data) {
        // The super handler runs for every type first; the switch then adds the view reaction.
        // Each case casts data to the type it expects, JSONObject for 33 and 36, String for 38, 46
        // and 65, Long for 44, so another payload type throws ClassCastException.
        super.onMessage(type, data);
        switch (type) {
            case 33:
            case 36:
                // errorCode and errorMsg are read from the JSON payload and shown with source 0.
                roomContent.showErrorMessage(0, VLJsonParseUtils.getInt((JSONObject) data, "errorCode"),
                        VLJsonParseUtils.getString((JSONObject) data, "errorMsg"));
                break;

            case 38:
                roomContent.showToast((String) data);
                break;

            case 44: {
                // 44, 46 and 65 are handed to VLScheduler as a VLBlock instead of updating the
                // view inline, while 33, 36 and 38 update roomContent directly in the calling
                // thread.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean isMainThread) {
                        roomContent.setCharmValue(((Long) data).longValue());
                    }
                });
                break;
            }

            case 46: {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean isMainThread) {
                        roomContent.showToast((String) data);
                    }
                });
                break;
            }

            case 65: {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean isMainThread) {
                        roomContent.showConfirmMessage((String) data);
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    public void updatePrivateUnreadCount() {
        // Counts above 99 are capped in the label: 0 or less hides it, 5 shows "5", 120 shows
        // "99+".
        int unReadCount = privateListModel.getUnreadCount();
        if (unReadCount <= 0) {
            roomContent.getButtonView().getPrivateView().hideUnreadCount();
        } else {
            roomContent.getButtonView().getPrivateView().showUnreadCount();
            roomContent.getButtonView().getPrivateView().setmUnReadCount(unReadCount > 99 ? "99+" : unReadCount + "");
        }
    }

    protected void loadUserHost(long userId, long roomId) {
        // On failure the model's error code and message are shown; on success the host bean is
        // stored in RoomContext before refreshRoomInfo reads it back, so the header redraws only
        // after a successful load.
        roomContentModel.loadHostInfo(userId, roomId, new VLAsyncHandler<UserHostBean>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (!isSuccess) {
                    roomContent.showErrorMessage(0, getErrorCode(), getErrorMessage());
                } else {
                    RoomContext.getInstance().setHostBean(getResult());
                    refreshRoomInfo();
                }
            }
        });
    }

    /**
     * Puts the bottom bar in its live state, points the editor at toUserNickName, shows the mud
     * switch icon and hides the room list.
     */
    public void showPublicChat(String toUserNickName) {
        roomContent.getButtonView().showLiveState();
        roomContent.getChatEditView().showReplyTo(toUserNickName);
        roomContent.getMudSwitchIcon().setVisibility(View.VISIBLE);
        roomContent.getRoomListContainer().setVisibility(View.GONE);
    }

    @PointTrace(event = "coupon")
    private void gotoContribution() {
        // The build weaves PointAspect's before advice in here (@PointTrace), ahead of opening the room rank page.
        RoomRankPresenter.openRoomRank(roomContent.getContext(),
                RoomContext.getInstance().getUserId(),
                RoomContext.getInstance().getNickName(), RoomContext.getInstance().getRoomId(), 0);
    }

    @Override
    public void destroy() {
        // Teardown runs after super; gameManager is null when resetChatParser never ran, hence the
        // check before dismissing the games.
        super.destroy();
        roomContent.getWorldSay().stop();
        roomContent.getXiuZuanIconView().releaseBitmaps();
        TextLineCleanUtils.clean();
        if (gameManager != null) {
            gameManager.dismissAll();
        }
        // Removing looper keys 1 and 2 also ends any countdown bindProgressBar left running.
        for (int i = 0; i < messageTypes.length; i++) {
            WboApplication.getInstance().getLooperManager().removeListener(messageTypes[i]);
        }
        ComponentManager.clear();
    }

    /**
     * 调用接口进行发送消息
     */
    private void sendChatMessage(String inputString, String msgType) {
        // Empty input is ignored. msgType must equal one of the three labels exactly, including
        // the space inside the two-character ones; any other text sends nothing.
        if (!VLTextUtils.isEmpty(inputString)) {
            switch (msgType) {
                case "世界说":
                    chatModel.sendWorldChat(inputString);
                    break;
                case "弹 幕":
                    chatModel.sendBarrage(inputString);
                    break;
                case "聊 天":
                    chatModel.sendChat(inputString);
                    break;
                default:
                    break;
            }
        }
    }

    public void sendToUser(long toUserId, int giftId) {
        chatModel.sendLabel(toUserId, giftId);
    }

    public void sendMudAction(final int id, final long targetUserId) {
        chatModel.sendHanFuGift(id, targetUserId);
    }

    public void toggleAttention(final long targetId, final IRoomInfoView roomInfo) {
        final int finalState;
        // Status 1 asks the server for state 2 and status 0 for state 1; any other status returns
        // without a request. For example a followed host (1) sends 2, and on success the header is
        // set to status 0.
        if (roomInfo.getAttentionStataus() == 1) {
            finalState = 2;
        } else if (roomInfo.getAttentionStataus() == 0) {
            finalState = 1;
        } else {
            return;
        }
        // The request carries the login token and current room id; the callback updates the
        // archives attention button if one is open, then the toast, the header view and the host
        // bean.
        UserRelationModel.getInstance().followUserInRoom(LoginModel.getInstance().getToken(),
                RoomContext.getInstance().getRoomId(), targetId, finalState,
                new VLAsyncHandler<Boolean>(this, 0) {
                    @Override
                    protected void onResult(boolean isSuccess) {
                        if (!isSuccess) {
                            roomContent.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        } else {
                            if (finalState == 2) {
                                IArchivesAttentionView attentionView = roomContent.getArchivesAttentionView();
                                if (attentionView != null) {
                                    attentionView.updateAttentionButton(0, VLResourceUtils.getString(R.string.user_attention),
                                            VLResourceUtils.getColor(R.color.hot_tag_color), -1);
                                }
                                roomContent.showToast("取消关注成功");
                                roomInfo.setHasAttentioned(false);
                                roomInfo.setAttentionStatus(0);
                                // Official rooms store the follow flag in roomFollow, other rooms
                                // in isFollow.
                                if (RoomContext.getInstance().isOfficialRoom()) {
                                    RoomContext.getInstance().getHostBean().setRoomFollow(0);
                                } else {
                                    RoomContext.getInstance().getHostBean().setIsFollow(0);
                                }
                            } else if (finalState == 1) {
                                IArchivesAttentionView attentionView = roomContent.getArchivesAttentionView();
                                if (attentionView != null) {
                                    attentionView.updateAttentionButton(1, VLResourceUtils.getString(R.string.already_concerned),
                                            VLResourceUtils.getColor(R.color._7c7c7c), 1);
                                }
                                roomContent.showToast("关注成功");
                                roomInfo.setAttentionStatus(1);
                                roomInfo.setHasAttentioned(true);
                                if (RoomContext.getInstance().isOfficialRoom()) {
                                    RoomContext.getInstance().getHostBean().setRoomFollow(1);
                                } else {
                                    RoomContext.getInstance().getHostBean().setIsFollow(1);
                                }
                            }
                        }
                    }
                });
    }

    public void hideContent() {
        roomContent.hideKeyboard();
    }

    /**
     * Synchronized on the presenter; the list dialog singleton gets archivesDismissListener so
     * closing it refreshes the unread badge.
     */
    public synchronized void showPrivateList() {
        PrivateChatListDialog.getInstance(getRoomContent().getContext()).showWithDismissListener(archivesDismissListener);
    }

    public void openWebPage(String url) {
        // The url is opened with UrlHtmlConstants.treasureUrl as the second argument to
        // WebActivity.start.
        WebActivity.start(roomContent.getContext(), url, UrlHtmlConstants.treasureUrl);
    }

    public abstract void onKitOut(KitOut kitOut);

    public IRoomContent getRoomContent() {
        return roomContent;
    }

    public void dismissMud() {
        if (mudView != null) {
            mudView.dismiss2();
        }
    }

    public boolean isLogin() {
        return UserModel.getInstance().isLogin();
    }

    /**
     * onRoomStart, onRoomStop and onLiveStop are empty here and not called by this class;
     * subclasses override them.
     */
    public void onRoomStart() {
    }

    public void onRoomStop() {
    }

    public void onLiveStop(LiveStop stopBean) {
    }

    private IGameWillCloseTipsDialog closeTipsDialog;

    /**
     * One tips dialog is created lazily and reused; each call only changes its text before showing
     * it.
     */
    public void showGameCloseTips(String tipStr) {
        if (closeTipsDialog == null) {
            closeTipsDialog = new GameWillCloseTipsDialog(roomContent.getContext());
        }
        closeTipsDialog.setTipsText(tipStr);
        closeTipsDialog.show();
    }

    private IMudView mudView;
    private GetXiuZuanIconBean xiuZuanIcon;
    private GameSoundPool soundPool;

    /**
     * The bean is kept in xiuZuanIcon because the looper listener reads that field on every tick,
     * so a later call swaps the bean a running countdown uses.
     */
    public void bindProgressBar(final GetXiuZuanIconBean bean) {
        xiuZuanIcon = bean;
        roomContent.getXiuZuanIconView().setProgressMax(bean.getTotalTime());
        // A limit of 1 shows only the reason and starts no countdown; otherwise a countdown starts
        // only while addTime is below totalTime.
        if (bean.getLimit() == 1) {
            roomContent.getXiuZuanIconView().setLimitReason(bean.getLimitDesc());
        } else {
            if (bean.getAddTime() < bean.getTotalTime()) {
                final LooperManager looperManager = WboApplication.getInstance().getLooperManager();
                // Registered under key 2, the key stopLooper and destroy remove.
                looperManager.addListener(new ILooperListener(1) {
                    @Override
                    public void onTrigger(Message msg) {
                        int totalTime = xiuZuanIcon.getTotalTime();
                        int addTime = xiuZuanIcon.getAddTime();
                        // The countdown shown is taken before addTime is incremented. With
                        // totalTime 10 and addTime 7, ticks show 3 with progress 8, 2 with 9, 1
                        // with 10, and the fourth tick finds 0, pins progress at 10 and removes
                        // the listener.
                        int countDown = totalTime - addTime;
                        if (countDown > 0) {
                            addTime++;
                            xiuZuanIcon.setAddTime(addTime);
                            roomContent.getXiuZuanIconView().setCountDown(countDown);
                            roomContent.getXiuZuanIconView().setCurrentProgress(addTime);
                        } else {
                            xiuZuanIcon.setAddTime(xiuZuanIcon.getTotalTime());
                            roomContent.getXiuZuanIconView().setCountDown(0);
                            roomContent.getXiuZuanIconView().setCurrentProgress(totalTime);
                            looperManager.removeListener(2);
                        }
                    }
                }, 2);
            }
        }
    }

    /**
     * Stops the countdown by removing looper key 2; a later bindProgressBar call can start it
     * again.
     */
    public void stopLooper() {
        final LooperManager looperManager = WboApplication.getInstance().getLooperManager();
        looperManager.removeListener(2);
    }

    public void hideBottomContainer() {
        if (roomContent.getBottomContainer().getVisibility() == View.VISIBLE) {
            roomContent.getBottomContainer().setVisibility(View.GONE);
        }
    }

    public abstract IHostBoxView getHostBoxView();

    private void adjustPlayerHeight(boolean isShown) {
        // Integer halving and doubling: 800 becomes 400 and back to 800, while an odd 801 becomes
        // 400 and returns as 800. The new height is passed to onContainerVisibilityChange after
        // setLayoutParams applies it.
        final ViewGroup.LayoutParams layoutParams = ((View) roomContent.getChatContainer()).getLayoutParams();
        if (isShown) {
            layoutParams.height /= 2;
        } else {
            layoutParams.height *= 2;
        }
        ((View) roomContent.getChatContainer()).setLayoutParams(layoutParams);
        onContainerVisibilityChange(isShown, layoutParams.height);
    }

    /**
     * onUserHostLoaded, onUserHostUpdated, onPageChanged, onRoomChanged and onResumeData are empty
     * hooks for subclasses and are not called in this class.
     */
    public void onUserHostLoaded(UserHostBean bean) {
    }

    public void onUserHostUpdated(UserHostBean bean) {

    }

    public void onPageChanged(int page) {

    }

    public abstract void onContainerVisibilityChange(boolean isShown, int playerH);

    public void onRoomChanged(long roomId) {

    }

    /**
     * Called from the bottom bar's origami button; does nothing unless a subclass overrides it.
     */
    protected void onBottomButtonClick() {

    }

    /**
     * Called after a viewer's share icon click; does nothing unless a subclass overrides it.
     */
    protected void onShareClick() {

    }

    public GameManager getGameManager() {
        return gameManager;
    }

    /**
     * onShareClick opens the shared mud view aimed at the clicked user with that user's nickname
     * as hint; onUserClick opens the archives card with the action and flag from the chat item.
     */
    private IRenderListener renderListener = new IRenderListener() {
        @Override
        public void onShareClick(final long userId, String nickName) {
            if (mudView == null) {
                mudView = new MudView(roomContent.getContext());
                mudView.setClickListener(new IMudView.IMudClickListener() {
                    @Override
                    public void onMudClick(int mudId, long tagetId) {
                        VLDebug.logD("devlog", "mudId" + mudId + "tagetId" + tagetId);
                        chatModel.playTa(mudId, tagetId);
                        mudView.hide();
                    }
                });
            }
            mudView.setHintName(nickName);
            mudView.setTargetUserId(userId);
            mudView.show();
        }

        @Override
        public void onUserClick(long targetId, int doAction, int clickUserFlag) {
            showUserInfoArchives(targetId, doAction, clickUserFlag, "");
        }
    };

    public GameSoundPool getGameSoundPool() {
        // Created lazily on first request and kept for later callers.
        if (soundPool == null) {
            soundPool = new GameSoundPool();
        }
        return soundPool;
    }

    private void showArchivesCard() {
        // Opens the card for the RoomContext user with the fixed fromWhere 999999 and anchor type
        // "card_broast"; used by the header's info click.
        showUserInfoArchives(RoomContext.getInstance().getUserId(), 0, 999999, "card_broast");
    }

    public void showUserInfoArchives(long targetId, int userType, int fromWhere, String anchortype) {
        // A new dialog is created on every call and replaces archivesDialog; its replay listener
        // is taken from the dialog itself before it is shown.
        archivesDialog = UserInfoArchivesPresenter.createArchivesDialog(this, targetId,
                userType, fromWhere, RoomContext.getInstance().getUserId(), RoomContext.getInstance().getRoomId(), anchortype);
        archivesDialog.setReplayClickListener(archivesDialog.getReplayListener());
        archivesDialog.show();
    }

    @Override
    public void onChatMessage(IMsgAction msgAction, JSONObject result, boolean from345) {
        // The action receives this presenter together with the parsed JSON and the from345 flag.
        msgAction.process2(this, result, from345);
    }

    public UserInfoArchivesDialog getArchivesDialog() {
        return archivesDialog;
    }

    protected IRoomGuardView guardView;

    protected IRoomManagerView managerView;

    protected IRoomAudienceView audienceView;

    /**
     * Set by the bottom bar's share button before opening the drawer and cleared when the drawer
     * closes.
     */
    private boolean drawerFromButton;

    private INobleView nobleView;

    public void onResumeData() {

    }

    private void initAudienceView() {
        // Loads the audience for the current room id as soon as the view is built.
        audienceView = new RoomAudienceView(roomContent.getContext());
        audienceView.setItemClickListener(itemClickListener);
        audienceView.setForm(2);
        audienceView.loadAudiences(RoomContext.getInstance().getRoomId());
    }

    private void initManagerView() {
        managerView = new RoomManagerView(roomContent.getContext());
        managerView.setItemClickListener(itemClickListener);
        managerView.loadManagers(RoomContext.getInstance().getRoomId());
    }

    private void initNobleView() {
        nobleView = new NobleListView(roomContent.getContext());
        nobleView.setItemClickListener(itemClickListener);
    }

    /**
     * Protected so subclasses can build another guard view; getGuardTabView returns whatever
     * guardView holds afterwards.
     */
    protected void initGuardView() {
        guardView = new RoomGuardBottomView(roomContent.getContext());
        guardView.setItemClickListener(itemClickListener);
        IRoomGuardView roomGuardView = roomContent.getGuardView();
        if (roomGuardView != null) {
            // The cast requires guardView to implement IRoomGuardViewInner. Clicking an entry in
            // the header guard view opens the room list at index 2, the guard tab in initTabs'
            // order.
            roomGuardView.setBrotherView((IRoomGuardView.IRoomGuardViewInner) guardView);
            roomGuardView.setItemClickListener(new OnRoomListItemClickListener() {
                @Override
                public void onItemClick(long userId) {
                    roomContent.getRoomListContainer().showAtPosition(2);
                }
            });
        }
    }

    private void initTabs() {
        initAudienceView();
        initNobleView();
        initManagerView();
        initGuardView();
        // Titles and views are paired by index: online, VIP, guard, managers. Both lists must keep
        // the same order, since initGuardView jumps to index 2 for the guard tab.
        roomContent.getRoomListContainer().setItemsAndViews(Arrays.asList("在线", VLResourceUtils.getString(R.string.vip), getGuardTabName(), "管理"), Arrays.asList((View) audienceView, (View) nobleView, getGuardTabView(), (View) managerView));
    }

    /**
     * A subclass can override this and getGuardTabView to rename or replace the guard tab.
     */
    protected String getGuardTabName() {
        return "守护";
    }

    protected View getGuardTabView() {
        return (View) guardView;
    }

    private void resetPrivateChat() {
        // Both cached dialog instances are cleared each time the presenter is set up for a room.
        PrivateChatDetailDialog.clearInstance();
        PrivateChatListDialog.clearInstance();
    }

    //分享领取奖励的弹窗
    public void showShareReward(String msg) {
        // The claim button sends a raw payload whose fc field is RoomShareAwaGet and closes the
        // dialog; the cancel label is empty and onCancel does nothing.
        WboDialogUtils.showConfirmDialog(roomContent.getActivity(), "分享奖励", msg, "领取", "", new WBoDialog.OnConfirmClickListener() {
            @Override
            public void onSure(Dialog dialog, int from) {
                Map<String, Object> payload = new HashMap<>();
                payload.put("fc", "RoomShareAwaGet");
                chatModel.sendRawPayload(payload);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, int from) {

            }
        }).show();
    }

    // 在构造时调用，由子类完成初始化
    public abstract void initModel();

    /**
     * Shows the room's box panel (the watch room's key box, the host's box).
     */
    public abstract void releaseResources();

    /**
     * Guard changes from the chat: the room's guard list is loaded again from the server.
     */
    public void onBuyGuard(GuarderInfo info) {
        refreshGuards();
    }

    public void onGuardJoin(GuardChange change) {
        refreshGuards();
    }

    public void onGuardLeave(GuardChange change) {
        refreshGuards();
    }

    public void onGuardCloseValueChange(GuardChange change) {
        refreshGuards();
    }

    public void onGuardExpire(GuardExpire expire) {
        refreshGuards();
    }

    /**
     * Re-targets the header guard view at the RoomContext user and room, the same call
     * refreshRoomInfo makes; with no guard view in the layout nothing happens.
     */
    private void refreshGuards() {
        IRoomGuardView roomGuardView = roomContent.getGuardView();
        if (roomGuardView != null) {
            roomGuardView.setGuardTarget(RoomContext.getInstance().getUserId(), RoomContext.getInstance().getRoomId());
        }
    }
}
