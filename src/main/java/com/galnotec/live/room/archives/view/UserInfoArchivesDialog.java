/*
 * Builds the bottom-anchored room dialog that shows one user's archive card: follow, fan and
 * income counts, noble badge and medal, and buttons for report, gift, private chat, reply, home
 * page and role or label actions. The constructor inflates and looks up the views, then calls
 * UserInfoArchivesPresenter.onLoad, and every show() calls loadArchives. The presenter calls back
 * through the view interfaces to fill in data (showArchives, updateArchives, setArchivesDetail,
 * showLevelInfo) and to switch the layout between states such as showEmpty, onNetworkError and
 * refreshView. Most click listeners are attached only in hideProgress. Button actions go through
 * the ReplayClickListener set from outside, and archivesBean is the user state that all these
 * callbacks share.
 */
package com.galnotec.live.room.archives.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.ArchivesTrace;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.relation.fans.presenter.FansPresenter;
import com.galnotec.live.relation.fllow.presenter.FllowPresenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.archives.presenter.UserInfoArchivesPresenter;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.lable.view.ILableDialog;
import com.galnotec.live.room.lable.view.LableView;
import com.galnotec.live.room.lable.view.RoomLableDialog;
import com.galnotec.live.room.reprot.presenter.ReportPresenter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.commonview.UserInfoLinearLayout;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.rensano.android.activity.R;

@NBSInstrumented
public class UserInfoArchivesDialog extends WboDialogParent implements
        View.OnClickListener, IArchivesView, IUserInfoArchivesView, IArchivesAttentionView {

    private Activity activity;
    private View rootView;
    private UserInfoLinearLayout userInfoLayout;
    private TextView reportBtn;
    private ImageView reportIv;
    private LinearLayout reportLayout;
    private LinearLayout operLayout;
    private LinearLayout giftLayout;

    /**
     * Stays -1 until showLevelInfo stores the presenter-supplied type; getRoleType returns it, and
     * for a host it is passed to onOptionSelected.
     */
    private int selectedIndex = -1;

    /**
     * Starts as a bean holding only the constructor's userId; showArchives replaces it, so every
     * later read sees the presenter's bean.
     */
    private UserArchivesBean archivesBean;

    private View attentionLayout; // 关注
    private View fansLayout; // 粉丝
    private View getMoneyLayout;
    private TextView attentionNumber;
    private TextView fansNumber;
    private TextView incomeNumber;
    private Button attentionBtn;
    private Button operGoHomeBtn;
    private View dividerGotoHome;// 回首页和分割线
    private Button gotoHomePageBtn;
    private Button replyBtn;
    private View privateChatBtn;
    private View attentionFansGetLayout;
    private ImageView vipMedalIv;
    private ArchivesNobilityView nobilityView;
    private ImageView nobilityBtn;

    public View bottomOperContainer;
    private View operTopLine;
    private IArchivesView.ReplayClickListener replayClickListener;
    /**
     * Field initializers run before the constructor body, so the presenter exists by the time the
     * constructor calls onLoad.
     */
    private UserInfoArchivesPresenter archivesPresenter = new UserInfoArchivesPresenter(this);
    /**
     * Returned by getUserId in place of the archived user's id.
     */
    private long sourceId;
    private LableView lableView;
    private View labelBtn;
    private RoleMangerView roleManagerView;
    private long roomId;
    private ILableDialog lableDialog;
    private ContentPresenter contentPresenter;
    private View roleTopLine;
    /**
     * Set by setLimitInfo and onRoleRemoved and read through getLevel; it stays 0 until one of
     * them runs.
     */
    private int chatLimitState;

    public void setReplayClickListener(IArchivesView.ReplayClickListener replayClickListener) {
        this.replayClickListener = replayClickListener;
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * Built-in listener that routes card actions to contentPresenter using this dialog's activity,
     * archivesBean and roomId; getReplayListener hands it out so it can be passed to
     * setReplayClickListener.
     */
    private IArchivesView.ReplayClickListener replyListener = new IArchivesView.ReplayClickListener() {

        @Override
        public void onTextAction(UserInfoArchivesDialog userInfoArchivesDialog, final String nickName) {
            // The drawers close at once, but showPublicChat runs in a block scheduled 500 ms
            // later, while the dialog is dismissed right away, before that block runs.
            contentPresenter.getRoomContent().getDrawerLayout().closeDrawers();
            VLScheduler.instance.schedule(500, 0, new VLBlock() {

                @Override
                protected void process(boolean cancelled) {
                    contentPresenter.showPublicChat(nickName);
                }
            });
            userInfoArchivesDialog.dismiss();
        }

        @Override
        public void onArchivesAction(UserInfoArchivesDialog userInfoArchivesDialog, UserArchivesBean archivesBean, boolean isToFire) {
            contentPresenter.getRoomContent().getDrawerLayout().closeDrawers();
            contentPresenter.openUserDetail(archivesBean, isToFire);
            userInfoArchivesDialog.dismiss();
        }

        @Override
        public void onReplayDialogClick(UserInfoArchivesDialog userInfoArchivesDialog, long userId) {
            // The userId parameter is not used; the report is filed for archivesBean.userId in
            // this dialog's roomId.
            ReportPresenter.startReport(activity, archivesBean.userId, roomId);
        }

        @Override
        public void onReplayClick(final long userId) {
            // Each call creates a new label dialog and overwrites lableDialog, so
            // dismissLableDialog reaches only the latest one; a chosen lableRank is sent for the
            // captured userId.
            lableDialog = new RoomLableDialog(activity);
            lableDialog.setClickListener(new RoomLableDialog.OnLableClickListener() {
                @Override
                public void onLableClick(int lableRank) {
                    contentPresenter.sendToUser(userId, lableRank);
                }
            });
            lableDialog.dismiss2();
        }

        @Override
        public void onOptionSelected(int type) {
            // Only type 1 marks the room context ready; any other value, including -1, clears it.
            RoomContext.getInstance().setReady(type == 1);
        }
    };

    /**
     * roomId is assigned after initView but before onLoad, so it is already set when the presenter
     * starts loading.
     */
    public UserInfoArchivesDialog(Long userId, String from, ContentPresenter presenter, int roleType, int type, long sourceId, long roomId) {
        super(presenter.getRoomContent().getActivity());
        this.activity = presenter.getRoomContent().getActivity();
        contentPresenter = presenter;
        archivesBean = new UserArchivesBean();
        archivesBean.userId = userId;
        this.sourceId = sourceId;
        initView(userId, from);
        this.roomId = roomId;
        archivesPresenter.onLoad();
    }

    /**
     * Only inflates and finds views; no click listeners are attached here.
     */
    @ArchivesTrace(event = "card")
    private void initView(Long aLong, String from) {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_room_anchor_userinfo, null);
        setContentView(rootView);

        reportBtn = (TextView) rootView.findViewById(R.id.reportBtn);
        reportIv = (ImageView) rootView.findViewById(R.id.reportIv);
        userInfoLayout = (UserInfoLinearLayout) rootView
                .findViewById(R.id.userinfoLayout);
        reportLayout = (LinearLayout) rootView.findViewById(R.id.reportLL);

        giftLayout = (LinearLayout) rootView.findViewById(R.id.giftLL);
        // Hides the gift entry when the card belongs to the logged-in user.
        if (aLong == UserModel.getInstance().getUserId()) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
        }

        userInfoLayout.setVisiableLine(1);

        attentionFansGetLayout = rootView
                .findViewById(R.id.user_attention_fans_get);

        fansNumber = (TextView) rootView.findViewById(R.id.userFansNumber);
        attentionNumber = (TextView) rootView
                .findViewById(R.id.userAttentionNumber);
        incomeNumber = (TextView) rootView
                .findViewById(R.id.userIncomeNumber);
        attentionLayout = rootView.findViewById(R.id.userAttentionLayout);
        fansLayout = rootView.findViewById(R.id.userFansLayout);
        getMoneyLayout = rootView.findViewById(R.id.userGetMoneyLayout);
        privateChatBtn = rootView.findViewById(R.id.userPrivateChatBtn);
        operLayout = (LinearLayout) rootView.findViewById(R.id.userOperLayout);
        operGoHomeBtn = (Button) rootView.findViewById(R.id.userOperGoHomePage);
        attentionBtn = (Button) rootView.findViewById(R.id.userAttentionBtn);
        replyBtn = (Button) rootView.findViewById(R.id.userReplyBtn);

        // The dialog's own findViewById works here because setContentView has already run.
        dividerGotoHome = findViewById(R.id.dividerGotoHome);
        gotoHomePageBtn = (Button) rootView
                .findViewById(R.id.userGotoHomePageBtn);
        bottomOperContainer = rootView
                .findViewById(R.id.userButtomOperContaier);
        operTopLine = rootView.findViewById(R.id.operTopLine);

        labelBtn = findViewById(R.id.label_btn);
        lableView = (LableView) findViewById(R.id.label);
        roleManagerView = (RoleMangerView) rootView.findViewById(R.id.roleManagerView);
        roleTopLine = rootView.findViewById(R.id.roleTopLine);
        nobilityView = (ArchivesNobilityView) rootView.findViewById(R.id.archives_image);
        vipMedalIv = (ImageView) rootView.findViewById(R.id.vip_info_medal);
        nobilityBtn = (ImageView) rootView.findViewById(R.id.nobility_btn);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wl, Window window, boolean setFullScreen) {
        // Anchors the window to the bottom edge at full screen width with no background dimming;
        // setFullScreen is ignored and true is always passed up.
        wl.gravity = Gravity.BOTTOM;
        wl.width = VLDensityUtils.getScreenWidth();
        wl.dimAmount = 0f;
        super.applyWindowStyle(wl, window, true);
    }

    @Override
    public UserArchivesBean getArchives() {
        return archivesBean;
    }

    @Override
    public void showArchives(UserArchivesBean b) {
        this.archivesBean = b;
    }

    @Override
    public void updateArchives(UserArchivesBean b) {
        // The noble button shows only for a level above 0, and the medal drawable is looked up by
        // the "noble_hz" key plus the level as text.
        if (b.getNobleLevel() > 0) {
            nobilityBtn.setVisibility(View.VISIBLE);
        } else {
            nobilityBtn.setVisibility(View.GONE);
        }
        vipMedalIv.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", b.getNobleLevel() + ""));
        nobilityView.setLevel(b.getNobleLevel(), b.getAvatar());
        userInfoLayout.bindUserInfo(b, 1);
    }

    @Override
    public void setArchivesDetail(UserArchivesBean b) {
        attentionNumber.setText(b.attentionCount + "");
        fansNumber.setText(b.fansCount + "");
        // A contribution of zero or less is shown as "0", so -5 displays "0".
        incomeNumber.setText(b.contri <= 0 ? 0 + "" : b.contri + "");
    }

    @Override
    public void updateAttentionButton(int anim, String text, int textColor, int bgRes) {
        // Delegates to showLevelInfo with the same four arguments in order.
        showLevelInfo(anim, text, textColor, bgRes);
    }

    @Override
    public void showLevelInfo(int type, String btnText, int color, int count) {
        selectedIndex = type;
        attentionBtn.setText(btnText);
        attentionBtn.setTextColor(color);
        updateFansCount(count);
        // Only host-role archives with a listener set pass the selection on.
        if (archivesBean.mRole == UserBaseBean.Role.host && replayClickListener != null) {
            replayClickListener.onOptionSelected(selectedIndex);
        }
    }

    /**
     * count is a delta added to the stored total, and only the display is clamped: from 0 with -1,
     * the bean holds -1 and shows "0", and a later +1 still shows "0".
     */
    private void updateFansCount(int count) {
        archivesBean.fansCount += count;
        fansNumber.setText((archivesBean.fansCount < 0 ? 0 : archivesBean.fansCount) + "");
    }

    @Override
    public void hideProgress() {
        // Until the presenter calls this, none of these views respond to taps.
        reportLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        privateChatBtn.setOnClickListener(this);
        getMoneyLayout.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        gotoHomePageBtn.setOnClickListener(this);
        replyBtn.setOnClickListener(this);
        operGoHomeBtn.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        nobilityBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // The report, gift, private chat and reply cases do nothing when no replayClickListener
        // has been set.
        switch (v.getId()) {
            case R.id.reportLL:
                if (replayClickListener != null) {
                    replayClickListener.onReplayDialogClick(this,
                            archivesBean.userId
                    );
                }
                break;
            case R.id.giftLL:
                if (replayClickListener != null) {
                    replayClickListener.onArchivesAction(this, archivesBean, true);
                }
                break;
            case R.id.userAttentionLayout:
                FllowPresenter.startSelf(activity, archivesBean.userId);
                break;
            case R.id.userFansLayout: {
                toFansActivity();
                break;
            }
            case R.id.userGetMoneyLayout:
                // Opens the room rank for the archived user, with the room id taken from the bean
                // and a fixed mode of 1.
                RoomRankPresenter.openRoomRank(getContext(),
                        archivesBean.userId,
                        archivesBean.nickName,
                        archivesBean.getRoomId(), 1
                );
                break;
            // Both home-page buttons open the same user page.
            case R.id.userOperGoHomePage:
            case R.id.userGotoHomePageBtn:
                UserPresenter.start(getContext(), archivesBean.userId);
                break;
            case R.id.userAttentionBtn:
                archivesPresenter.toggleFollow();
                break;
            case R.id.userPrivateChatBtn:
                if (replayClickListener != null) {
                    replayClickListener.onArchivesAction(this, archivesBean, false);
                }
                break;
            case R.id.userReplyBtn:
                if (replayClickListener != null) {
                    replayClickListener.onTextAction(this,
                            archivesBean.nickName
                    );
                }
                break;
            case R.id.nobility_btn:
                // Logs a census event with two fixed codes, then opens the VIP screen with the
                // nickname, host avatar and user id from RoomContext rather than from the archived
                // user.
                CensusModel.getInstance().tjPtEn("12000", "12138");
                VIPActivity.launch(activity, true, RoomContext.getInstance().getNickName(),
                        RoomContext.getInstance().getHostAvatar(), RoomContext.getInstance()
                                .getUserId());
                break;
        }
    }

    @FromTrace(event = "fans_list", from = "user_archive")
    private void toFansActivity() {
        FansPresenter.startSelf(activity, archivesBean.userId);
    }

    /**
     * Returns the built-in listener, not the one given to setReplayClickListener.
     */
    public IArchivesView.ReplayClickListener getReplayListener() {
        return replyListener;
    }

    @Override
    public void setLoading(boolean loading) {
        attentionBtn.setClickable(loading);
    }

    @Override
    public int getRoleType() {
        // Returns -1 until showLevelInfo has run.
        return selectedIndex;
    }

    @Override
    public long getUserId() {
        return sourceId;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public View getContentView() {
        return roleTopLine;
    }

    @Override
    public void showErrorMessage(int code, int action, String message) {
        // The code is dropped; only the action and message reach the parent's handleServerError.
        handleServerError(action, message);
    }

    @Override
    public void showRoleManager() {
        // The label button dismisses this dialog and then calls onReplayClick, so
        // setReplayClickListener must have been called first because there is no null check here.
        labelBtn.setVisibility(View.VISIBLE);
        labelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                replayClickListener.onReplayClick(archivesBean.userId);
            }
        });
    }

    /**
     * Does nothing if no label dialog has been created yet.
     */
    public void dismissLableDialog() {
        if (lableDialog != null) {
            lableDialog.closeDialog();
        }
    }

    @Override
    public void setLimitInfo(UserLimitOrRoleBean limitOrRoleBean) {
        // The flag is inverted: chatLimit 0 gives state 1 and chatLimit 1 gives state 0, while any
        // other value keeps the previous state.
        if (limitOrRoleBean.chatLimit == 0) {
            chatLimitState = 1;
        } else if (limitOrRoleBean.chatLimit == 1) {
            chatLimitState = 0;
        }
        // The role is stored both as an enum and as an int, and role buttons later read the int
        // through getRoomRole.
        archivesBean.mRole = limitOrRoleBean.getRole();
        archivesBean.setRoomRole(limitOrRoleBean.getIntRole());
    }

    @Override
    public void onRoleChanged(long userId, int role) {
        // Events about other users are ignored; for this user both role forms are updated before
        // the role buttons are redrawn.
        if (userId == archivesBean.userId) {
            archivesBean.setRole(role);
            archivesBean.setRoomRole(role);
            archivesPresenter.updateRoleButtons(role);
        }
    }

    @Override
    public void dismiss2() {
        // Only redraws the role buttons from the stored room role.
        archivesPresenter.updateRoleButtons(archivesBean.getRoomRole());
    }

    @Override
    public void onRoleRemoved(long userId, int state) {
        if (userId == archivesBean.userId) {
            // The given state replaces chatLimitState as is, with no inversion as in setLimitInfo.
            chatLimitState = state;
            archivesPresenter.updateRoleButtons(archivesBean.getRoomRole());
        }
    }

    @Override
    public void updateLimitInfo(UserLimitOrRoleBean limitOrRoleBean) {
        // The label shows only when its id is positive and its end time, compared in epoch
        // milliseconds, is still ahead; the else branch hides the label but leaves labelBtn's
        // visibility unchanged.
        if (limitOrRoleBean.getLableId() > 0 && limitOrRoleBean.getLableEndTime() > System
                .currentTimeMillis()) {
            lableView.setLable(limitOrRoleBean.getLableName());
            lableView.setVisibility(View.VISIBLE);
            labelBtn.setVisibility(View.VISIBLE);
        } else {
            lableView.setVisibility(View.GONE);
        }
    }

    @Override
    public RoleMangerView getRoleManagerView() {
        return roleManagerView;
    }

    @Override
    public void show() {
        super.show();
        // The archive is reloaded after the window is shown, on every call.
        archivesPresenter.loadArchives();
    }

    @Override
    public void onRetry() {
        // Leaves only the home button in the operation area, with no report entry.
        hideReportViews();
        showGoHomeOnly();
        showAttentionFansLayout();
    }

    @Override
    public void showEmpty() {
        hideReportViews(); //举报按钮隐藏
        showAttentionFansLayout(); //关注量等
        // The counts strip switches to the bottom background drawable because the operation views
        // and bottom container under it are hidden.
        attentionFansGetLayout.setBackgroundResource(R.drawable.archives_dialog_bottom_bg);
        hideOperViews();
        operTopLine.setVisibility(View.GONE);
        bottomOperContainer.setVisibility(View.GONE);
        disableClickableLayouts();
    }

    @Override
    public void clearList() {
        // Same resulting layout as onNetworkError.
        hideHomeButtons();
        showAttentionFansLayout();
        disableClickableLayouts();
    }

    private void hideReportViews() {
        reportBtn.setVisibility(View.GONE);
        reportIv.setVisibility(View.GONE);
    }

    /**
     * Nothing in this class enables these layouts again once this runs.
     */
    private void disableClickableLayouts() {
        attentionLayout.setEnabled(false);
        fansLayout.setEnabled(false);
        getMoneyLayout.setEnabled(false);
    }

    private void hideOperViews() {
        operLayout.setVisibility(View.GONE);
        operGoHomeBtn.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        hideHomeButtons();
        showAttentionFansLayout();
        disableClickableLayouts();
    }

    private void showAttentionFansLayout() {
        attentionFansGetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also makes the operation row visible in place of the home buttons.
     */
    public void hideHomeButtons() {
        dividerGotoHome.setVisibility(View.GONE);
        gotoHomePageBtn.setVisibility(View.GONE);
        operGoHomeBtn.setVisibility(View.GONE);
        operLayout.setVisibility(View.VISIBLE);
    }

    /**
     * showGoHomeOnly and hideGoHomeBtn swap the same two views: one shows the home button alone,
     * the other shows the operation row.
     */
    private void showGoHomeOnly() {
        operLayout.setVisibility(View.GONE);
        operGoHomeBtn.setVisibility(View.VISIBLE);
    }

    public void hideGoHomeBtn() {
        operGoHomeBtn.setVisibility(View.GONE);
        operLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshView() {
        // refreshView, showError and dismissDialog2 all produce this same layout; notifyUpdate
        // does too, except that it leaves the report views as they are.
        showReportViews();
        hideGoHomeBtn();
        showAttentionFansLayout();
    }

    @Override
    public void notifyUpdate() {
        showAttentionFansLayout();
        hideGoHomeBtn();
    }

    @Override
    public void showError() {
        showReportViews();
        showAttentionFansLayout();
        hideGoHomeBtn();
    }

    @Override
    public void dismissDialog2() {
        showReportViews();
        showAttentionFansLayout();
        hideGoHomeBtn();
    }

    private void showReportViews() {
        reportBtn.setVisibility(View.VISIBLE);
        reportIv.setVisibility(View.VISIBLE);
        // The report text is reset each time the views are shown again.
        reportBtn.setText(R.string.user_report);
    }

    @Override
    public int getLevel() {
        // Returns chatLimitState, which is 0 before any limit or removal event.
        return chatLimitState;
    }
}
