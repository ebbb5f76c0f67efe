/*
 * Adapts the chat message list for the ListView, asking MsgUtils for each row's view type and
 * renderer according to the message's render type. The list passed to the constructor is the same
 * object used by the base class and by addMessage, so every change made here is what the views
 * see.
 */
package com.galnotec.live.room.chat;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.BaseTypeAdapter;
import com.galnotec.live.room.chat.render.ItemTypeRender;
import com.galnotec.live.room.chat.render.MsgUtils;
import com.galnotec.live.room.chat.render.listener.IRenderListener;

import java.util.List;

/**
 * 类描述：直播间内聊天adapter
 */
public class RoomChatAdapter extends BaseTypeAdapter {
    private Activity activity;
    private List<ChatParentBean> messages;

    public RoomChatAdapter(Activity context, List<ChatParentBean> list, IRenderListener listener) {
        super(context, list);
        activity = context;
        messages = list;
        renderListener = listener;
    }

    // 添加聊天消息
    public void addMessage(ChatParentBean message) {
        // Drops the oldest item once more than 200 are held: with 201 items it removes one and
        // then adds one, ending at 201 again unless the new item replaces the last.
        if (messages.size() > 200) {
            messages.remove(0);
        }

        if (messages != null && messages.size() > 0) {
            // 最后一条与新消息的类型都为 4 时，用新消息替换最后一条
            int renderType = messages.get(messages.size() - 1).getRenderType();
            int newRenderType = message.getRenderType();
            // When two render-type-4 messages arrive in a row, only the newer one is kept in the
            // last slot, so the list does not grow.
            if (renderType == 4 && newRenderType == 4) {
                messages.set(messages.size() - 1, message);
            } else {
                messages.add(message);
            }
        } else {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return MsgUtils.getBeanRenderType(getMessage(position));
    }

    @Override
    public int getViewTypeCount() {
        return MsgUtils.getRenderTypeCount();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public ItemTypeRender createRender(int position, ViewGroup parent) {
        return MsgUtils.createRender(activity, getItemViewType(position), this, parent);
    }

    public ChatParentBean getMessage(int position) {
        return messages.get(position);
    }
}
