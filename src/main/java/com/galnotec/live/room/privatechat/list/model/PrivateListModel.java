/*
 * Keeps one process-wide cache of private-chat conversations backed by the greenDAO
 * PrivateChatList table. Every write goes to the database first and then reloads the whole cache
 * through refreshList, newest conversation first. Every method is synchronized on the single
 * instance, so reads and reloads do not interleave. Until refreshList runs, the cache is empty and
 * getUnreadCount returns 0.
 */
package com.galnotec.live.room.privatechat.list.model;

import com.galnotec.live.greendao.DatabaseMaster;
import com.galnotec.live.greendao.generator.PrivateChatList;
import com.galnotec.live.greendao.generator.PrivateChatListDao;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊会话列表的存取，进程内一个实例
 */
public class PrivateListModel implements IPrivateListModel {

    private List<PrivateChatList> chatList = new ArrayList<>();

    private PrivateListModel() {
    }

    private static final class Holder {
        /**
         * The holder class creates the instance lazily on the first getInstance, and class
         * initialization makes this thread-safe.
         */
        static final PrivateListModel instance = new PrivateListModel();
    }

    public static PrivateListModel getInstance() {
        return Holder.instance;
    }

    @Override
    public synchronized void refreshList() {
        chatList = DatabaseMaster.getChatListDao().queryBuilder()
                .orderDesc(PrivateChatListDao.Properties.LastTime).list();
    }

    @Override
    public synchronized List<PrivateChatList> getChatList() {
        // Returns a copy, so callers can sort or edit it without touching the cache.
        return new ArrayList<>(chatList);
    }

    @Override
    public synchronized int getUnreadCount() {
        int count = 0;
        // Sums the cache, not the table, so a database change shows here only after refreshList.
        for (PrivateChatList chat : chatList) {
            if (chat.getUnReadNum() != null) {
                count += chat.getUnReadNum();
            }
        }
        return count;
    }

    @Override
    public synchronized void clearUnReadCount(long userId) {
        // The row is keyed by the other user's id; an unknown id changes nothing but still
        // reloads.
        PrivateChatList chat = DatabaseMaster.getChatListDao().load(userId);
        if (chat != null) {
            chat.setUnReadNum(0);
            DatabaseMaster.getChatListDao().update(chat);
        }
        refreshList();
    }

    @Override
    public synchronized void addMessage(PrivateChatMsg msg) {
        // 自己发出的消息（服务器回给发送者的那份同样算）记在对方名下
        boolean self = msg.isSelf() || msg.getUser().getUserId() == UserModel.getInstance().getUserId();
        // Conversations are always filed under the other party.
        UserRoomInfo other = self ? msg.getTargetUser() : msg.getUser();
        PrivateChatList chat = DatabaseMaster.getChatListDao().load(other.getUserId());
        if (chat == null) {
            chat = new PrivateChatList(other.getUserId(), other.getGender(), msg.getTime(),
                    other.getLevel(), 0, other.getNickName(), other.getAvatar(), msg.getMsg(),
                    msg.getRenderType(), msg.getGiftUrl());
            // New rows start with 0 unread and are then updated below like existing ones, so a
            // first incoming message ends at 1.
            DatabaseMaster.getChatListDao().insert(chat);
        }
        chat.setLastMsg(msg.getMsg());
        chat.setLastTime(msg.getTime());
        chat.setRenderType(msg.getRenderType());
        chat.setGiftUrl(msg.getGiftUrl());
        if (!self) {
            // Only incoming messages raise the count; for example, 2 becomes 3.
            chat.setUnReadNum((chat.getUnReadNum() == null ? 0 : chat.getUnReadNum()) + 1);
        }
        DatabaseMaster.getChatListDao().update(chat);
        refreshList();
    }
}
