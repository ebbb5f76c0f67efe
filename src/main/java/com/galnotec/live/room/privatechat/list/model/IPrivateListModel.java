/*
 * Contract for the cached conversation list: reload it from storage, read a copy, total the unread
 * counts, clear one user's unread count and record a message.
 */
package com.galnotec.live.room.privatechat.list.model;

import com.galnotec.live.greendao.generator.PrivateChatList;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;

import java.util.List;

/**
 * 私聊会话列表，存在 greenDAO 的 PrivateChatList 表里，按最后消息时间倒序
 */
public interface IPrivateListModel {

    /**
     * 从数据库重新读入会话列表
     */
    void refreshList();

    List<PrivateChatList> getChatList();

    /**
     * 所有会话的未读数之和
     */
    int getUnreadCount();

    /**
     * Resets one conversation's unread count, keyed by the other user's id.
     */
    void clearUnReadCount(long userId);

    /**
     * 收到或发出一条私信，更新对方的会话；收到的消息未读数加一
     */
    void addMessage(PrivateChatMsg msg);
}
