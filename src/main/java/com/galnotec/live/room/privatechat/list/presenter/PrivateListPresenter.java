/*
 * Links the private-chat list popup to the shared PrivateListModel. It reloads and shows the list
 * on unregisterMessages. It passes incoming messages through the model before redisplaying them
 * when the view allows it.
 */
package com.galnotec.live.room.privatechat.list.presenter;

import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.privatechat.list.model.IPrivateListModel;
import com.galnotec.live.room.privatechat.list.model.PrivateListModel;
import com.galnotec.live.room.privatechat.list.view.IPrivateListView;

/**
 * 私聊列表弹窗的 presenter：读出会话列表交给弹窗显示，收到私信时记入列表
 */
public class PrivateListPresenter extends Presenter {

    private IPrivateListModel model;
    private IPrivateListView view;

    public PrivateListPresenter(IPrivateListView view) {
        this.view = view;
        // The model is a shared singleton, so every presenter sees the same cached conversations.
        model = PrivateListModel.getInstance();
    }

    /**
     * 加载并显示会话列表
     */
    @Override
    public void unregisterMessages() {
        model.refreshList();
        view.showChatList(model.getChatList());
    }

    public void clearUnReadCount(long userId) {
        // Writes and reloads the model only; the view is not redrawn here.
        model.clearUnReadCount(userId);
    }

    /**
     * 收到一条私信；列表可刷新时（没有打开详情）立即重显
     */
    public void addMessage(PrivateChatMsg msg) {
        model.addMessage(msg);
        if (view.dismiss2()) {
            // Shows a fresh copy from the model, which addMessage has already reloaded.
            view.showChatList(model.getChatList());
        }
    }

    /**
     * 礼物私信走这个名字，同 addMessage
     */
    public void addMsg(PrivateChatMsg msg) {
        addMessage(msg);
    }
}
