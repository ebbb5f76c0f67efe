/*
 * Shows a one-to-one chat conversation as a dialog, kept as one shared instance until
 * clearInstance resets it. Each showForUser or showForUserId call stores the caller's dismiss
 * listener, re-inflates the layout with a fresh adapter for the new target, sets the title and
 * asks PrivateDetailPresenter to load that user's messages. The presenter then calls back through
 * the IPrivateDetailView methods to fill, add or prepend rows. Pulling down asks for older
 * messages, sending posts text through RoomChatModel, and a lazily built gift dialog shares the
 * target user id. Dismissing destroys the presenter, clears the unread count and then notifies the
 * caller.
 */
package com.galnotec.live.room.privatechat.detail.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.privatechat.common.dialog.BaseChatDialog;
import com.galnotec.live.room.privatechat.common.view.PrivateChatTitleView;
import com.galnotec.live.room.privatechat.detail.presenter.PrivateDetailPresenter;
import com.galnotec.live.room.privatechat.detail.render.ChatDetailAdapter;
import com.galnotec.live.room.privatechat.list.model.PrivateListModel;
import com.galnotec.live.room.view.roomchatview.view.IRoomChatEditView;
import com.galnotec.live.room.view.roomchatview.view.RoomChatEditView;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatDetailDialog extends BaseChatDialog implements IPrivateDetailView, IRoomChatEditView.OnChatViewActionListener {
    private PrivateChatDetailGiftDialog giftDialog;
    /**
     * Set true only when the gift panel's chat button closes both dialogs; read by isHiddenByGift
     * and cleared only by resetGiftFlag.
     */
    private boolean hiddenByGift;
    /**
     * Shared instance returned by getInstance; it keeps the Context it was first built with until
     * clearInstance sets it to null.
     */
    private static PrivateChatDetailDialog instance;
    private PrivateChatTitleView titleView;
    private RoomChatEditView editView;
    private ListView listView;
    private ChatDetailAdapter adapter;
    /**
     * The constructor overwrites this -1 initializer with 0, and setTargetUser replaces it on each
     * show call.
     */
    private long targetUserId = -1;
    /**
     * Holds the latest AbsListView scroll state; it and atListBottom are written only by the
     * scroll listener in initListeners.
     */
    int scrollState = 0;
    boolean atListBottom = false;
    private PullToRefreshListView pullListView;
    private DataExplaintionView explanationView;
    private UserArchivesBean userArchives;
    private long lastSendTime = 0;

    private PrivateDetailPresenter presenter;
    private DialogInterface.OnDismissListener dismissListener;

    public PrivateChatDetailDialog(Context context) {
        super(context);
        // Runs the same setup as setTargetUser with id 0 and an empty title, so the views exist
        // before any show call.
        targetUserId = 0;
        nickname = "";
        // The presenter must exist before initData, which calls presenter.loadDetails.
        presenter = new PrivateDetailPresenter(this);
        initViews();
        initListeners();
        initData();
    }

    /**
     * Later calls return the same dialog and ignore their context argument.
     */
    public static PrivateChatDetailDialog getInstance(Context context) {
        if (instance == null) {
            instance = new PrivateChatDetailDialog(context);
        }
        return instance;
    }
    /**
     * Opens the conversation for a user known only by id and nickname; userArchives keeps whatever
     * a previous showForUser stored.
     */
    public synchronized void showForUserId(long uuid, String nickName, OnDismissListener listener){
        setDismissListener(listener);
        setTargetUser(uuid, nickName);
        showDialog();
    }

    /**
     * userArchives must be non-null because its userId and nickName are read; with needGift true
     * the gift panel opens on top right after the chat dialog is shown.
     */
    public synchronized void showForUser(UserArchivesBean userArchives, boolean needGift, OnDismissListener listener) {
        setDismissListener(listener);
        setUserArchives(userArchives);
        setTargetUser(userArchives.userId, userArchives.nickName);
        showDialog();
        if (needGift) {
            getGiftDialog().show();
        }
    }

    /**
     * Going through initViews replaces the content view and adapter, so rows from the previous
     * conversation are dropped, listeners are bound to the new views and initData loads the new
     * user's messages.
     */
    private void setTargetUser(long userId, String nickName){

        this.targetUserId = userId;
        this.nickname = nickName;
        initViews();
        initListeners();
        initData();
    }

    private void setUserArchives(UserArchivesBean userArchives){
        this.userArchives = userArchives;

    }

    /**
     * Title text, set from the caller's nickname by setTargetUser and shown by initData.
     */
    private String nickname;

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.chat_private_detail, null);
        titleView = (PrivateChatTitleView) contentView.findViewById(R.id.title_view);
        editView = (RoomChatEditView) contentView.findViewById(R.id.private_chat_view);
        editView.setIsShowSwitchView(false);
        editView.setIsShowGiftView(true);
        explanationView = (DataExplaintionView) contentView.findViewById(R.id.dataView);
        pullListView = (PullToRefreshListView) contentView.findViewById(R.id.private_chat_list);
        // Only pull-down is enabled; it loads older messages, while the pull-up callback is left
        // empty.
        pullListView.setPullLoadEnabled(false);
        pullListView.setPullRefreshEnabled(true);
        listView = pullListView.getRefreshableView();

        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        // The adapter starts empty; rows arrive later through setDetails, addDetail or
        // appendDetails.
        adapter = new ChatDetailAdapter(getContext(), new ArrayList<PrivateChatDetail>());
        listView.setAdapter(adapter);

        setContentView(contentView);
    }

    private void initListeners() {
        editView.setOnChatViewActionListener(this);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter's current row count goes along with the user id, for example 20 when
                // twenty messages are already listed.
                presenter.loadMoreDetails(targetUserId, adapter.getCount());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // Tracks the scroll state and whether the last item is visible
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 5 rows visible from index 10 out of 15 gives 10 + 5 == 15, so the flag
                // is set; an empty list gives 0 + 0 == 0 and also counts as at the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    atListBottom = true;
                } else {
                    atListBottom = false;
                }
            }
        });

        editView.setOnGiftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // getGiftDialog retargets the panel to the current user before it is shown.
                getGiftDialog().show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleanup runs before the caller's listener, so the presenter is already destroyed
                // and the unread count cleared when that listener fires; dismissListener is
                // whatever the last show call passed.
                onDismissed();
                dismissListener.onDismiss(dialog);
            }
        });

    }

    private void initData() {
        titleView.setTitleText(nickname);
        presenter.loadDetails(targetUserId);
    }

    @Override
    public void showState(int type) {
        // Replaces the list with the explanation view of the given type until dismissDialog swaps
        // them back.
        explanationView.setShowType(type);
        explanationView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Only restores visibility; the dialog itself stays open.
        explanationView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int moduleName, int errorCode, String errorMsg) {
        // Only the message text reaches the user; the module and code are not used here.
        showToast(errorMsg);
    }
    @Override
    public void setDetails(List<PrivateChatDetail> details) {
        adapter.setDetails(details);
    }

    @Override
    public void addDetail(PrivateChatDetail detail) {
        adapter.addDetail(detail);
        // A position equal to the row count is one past the last index, so the list scrolls until
        // the new message is visible at the bottom.
        listView.smoothScrollToPosition(adapter.getCount());
    }

    @Override
    public void appendDetails(List<PrivateChatDetail> details) {

        // The pull-down spinner is stopped first so it ends whether or not older rows came back.
        pullListView.onPullDownRefreshComplete();

        if (details != null && details.size() > 0) {
            adapter.prependDetails(details);
            // Keeps the previously top row in place: after 10 older rows are prepended, the row
            // that was at index 0 is now at 10, and selecting 10 shows it instead of jumping to
            // the oldest message.
            listView.setSelection(details.size());
        } else {
            // A null or empty page means nothing older is left, reported as a toast.
            showNoMoreData();
        }

    }

    @Override
    public void clearInput(){
        editView.setText("");
    }

    @Override
    public long getTargetUserId() {
        return targetUserId;
    }

    @Override
    public void showNoMoreData() {
        showToast(getContext().getString(R.string.not_more));
    }

    @Override
    public void finishRefresh() {
        pullListView.onPullDownRefreshComplete();
    }

    @Override
    public void onSend(String content, String inviteCode) {
        // Empty input only shows a toast; nothing is sent.
        if (VLTextUtils.isEmpty(content)) {
            WboToastUtils.show(VLResourceUtils.getString(R.string.msg_not_be_null));
        } else {
            lastSendTime = targetUserId;
            // Sends through the shared chat connection to the current target; the list is not
            // updated here.
            RoomChatModel.connectGameChat().sendPrivateChat(content, targetUserId);
        }
    }


    public void showDialog() {
        show();
    }

    @Override
    public long getLastSendTime() {
        return lastSendTime;
    }

    /**
     * Returns the one presenter created in the constructor; onDismissed reaches it through here.
     */
    public PrivateDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public UserArchivesBean getUserArchives() {
        return userArchives;
    }

    private void setDismissListener(OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    public interface OnSendClickListener {
    }
    /**
     * Builds the gift dialog once and wires its chat button; later calls reuse it, so that
     * listener is attached only once.
     */
    public PrivateChatDetailGiftDialog getGiftDialog(){
        if (giftDialog == null) {
            giftDialog = new PrivateChatDetailGiftDialog(getContext());
            PrivateGiftTopView topView = giftDialog.getTopView();

            topView.setOnChatClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Closing the gift panel first and setting the flag lets the caller's dismiss
                    // listener tell, through isHiddenByGift, that the chat was closed from the
                    // gift panel.
                    if(giftDialog.isShowing()){
                        giftDialog.dismiss();
                        hiddenByGift = true;
                    }
                    dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
        // Refreshed on every call so gifts go to whoever the chat currently targets, even after
        // the dialog is reused for another user.
        giftDialog.setTargetUserId(targetUserId);
        return giftDialog;
    }
    public boolean isHiddenByGift(){
        return hiddenByGift;
    }
    /**
     * Callers clear the flag after acting on it, since nothing in this class resets it.
     */
    public void resetGiftFlag(){
        this.hiddenByGift = false;
    }

    private void onDismissed(){
        // The presenter is destroyed on each dismiss, yet the same object is reused when the
        // dialog is shown again.
        getPresenter().destroy();
        // Uses the target id of the conversation just closed.
        PrivateListModel.getInstance().clearUnReadCount(getTargetUserId());
    }

    /**
     * The next getInstance call then builds a new dialog; the old one is not dismissed here.
     */
    public static void clearInstance(){
        instance = null;
    }
}
