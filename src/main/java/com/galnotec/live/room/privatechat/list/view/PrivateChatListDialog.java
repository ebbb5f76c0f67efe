package com.galnotec.live.room.privatechat.list.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.greendao.generator.PrivateChatList;
import com.galnotec.live.room.privatechat.common.dialog.BaseChatDialog;
import com.galnotec.live.room.privatechat.common.view.PrivateChatTitleView;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;
import com.galnotec.live.room.privatechat.list.adapter.ChatListAdapter;
import com.galnotec.live.room.privatechat.list.presenter.PrivateListPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.List;

@NBSInstrumented
public class PrivateChatListDialog extends BaseChatDialog implements View.OnClickListener,IPrivateListView {

    /**
     * Single shared dialog, built with the first context passed to getInstance and kept until
     * clearInstance nulls it.
     */
    private static PrivateChatListDialog instance;
    private DataExplaintionView dataView;
    private ListView contentListView;
    private PrivateChatTitleView titleView;
    private PullToRefreshListView listView;
    private ChatListAdapter adapter;
    private PrivateListPresenter presenter;
    /**
     * Set false when a chat is opened, and set back to true when the detail dialog is dismissed.
     */
    public boolean refreshable = true;

    public PrivateChatListDialog(Context context) {
        super(context);
        // Order matters: initListeners needs contentListView and initPresenter needs titleView,
        // and initView sets both.
        initView();
        initListeners();
        initPresenter();
    }

    /**
     * After the first call this returns the existing dialog and ignores the context argument.
     */
    public static PrivateChatListDialog getInstance(Context context) {
        if (instance == null) {
            instance = new PrivateChatListDialog(context);
        }
        return instance;
    }


    private void initPresenter() {
        presenter = new PrivateListPresenter(this);
        // This is the same call that reloadChatList makes, so the list is requested once at
        // construction.
        presenter.unregisterMessages();
        titleView.setTitleText(getContext().getString(R.string.private_chat_title));
    }

    public void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.chat_private_list, null);
        titleView = (PrivateChatTitleView) contentView.findViewById(R.id.title_view);
        dataView = (DataExplaintionView) contentView.findViewById(R.id.dataView);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.private_chat_list);
        // Pull to load and pull to refresh are both off, so the list changes only through
        // showChatList.
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(false);
        contentListView = listView.getRefreshableView();
        contentListView.setVerticalScrollBarEnabled(false);
        contentListView.setDivider(null);
        // The adapter starts without a list; showChatList fills it later through replaceList.
        adapter = new ChatListAdapter(getContext(), null);
        contentListView.setAdapter(adapter);
        setContentView(contentView);
    }

    public void initListeners() {
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // This is cleared before the detail dialog opens; dismissListener restores it once
                // that dialog closes.
                refreshable = false;
                PrivateChatDetailDialog.getInstance(getContext()).showForUserId(adapter.getChatList().get(position).getUserId(),adapter.getChatList().get(position).getNickName(),dismissListener);
                // Clears the unread count for the same user whose detail dialog was just opened.
                presenter.clearUnReadCount(adapter.getChatList().get(position).getUserId());
                NBSEventTraceEngine.onItemClickExit();
            }
        });

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Swaps the list for the state view; dismissDialog swaps them back and does not close the
     * dialog.
     */
    @Override
    public void showState(int type) {
        dataView.setShowType(type);
        dataView.setVisibility(View.VISIBLE);
        contentListView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        dataView.setVisibility(View.GONE);
        contentListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int type, int errorCode, String message) {
        showToast(message);
    }

    @Override
    public void showChatList(List<PrivateChatList> list) {
        adapter.replaceList(list);
    }

    // 私聊列表是否刷新
    @Override
    public boolean dismiss2() {
        return refreshable;
    }

    // 设置私聊列表是否可刷新
    public void setRefreshable(boolean refreshable){
        this.refreshable = refreshable;
    }

    /**
     * 重新加载列表接口
     */
    public void reloadChatList(){
        presenter.unregisterMessages();
    }

    public PrivateListPresenter getPresenter() {
        return presenter;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        // A Dialog holds one dismiss listener, so this replaces any listener set earlier.
        super.setOnDismissListener(dismissListener);
    }
    public void showDialog() {
        super.show();
    }
    /**
     * 带消失时间监听事件的显示方法
     * @param dismissListener
     */
    public synchronized void showWithDismissListener(OnDismissListener dismissListener){
        setDismissListener(dismissListener);
        reloadChatList();
        showDialog();
    }


    // 消失监听事件
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean mayBlock) {
                    // Acts on the static instance rather than on the dialog that created this
                    // listener.
                    instance.setRefreshable(true);
                    instance.reloadChatList();
                }
            });
        }
    };

    public interface OnItemClickListener{

    }

    // 清除实例
    public static void clearInstance(){
        // Does not dismiss the current dialog; the next getInstance call builds a new one.
        PrivateChatListDialog.instance = null;
    }
}
