/*
 * Feeds the private-chat conversation list to a ListView, keeping its own copy of the rows and
 * rendering each row through a recycled view holder. replaceList swaps the whole copy and notifies
 * the list. getView fills each row with the avatar url, the last message, the timestamp and a
 * capped unread badge.
 */
package com.galnotec.live.room.privatechat.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.greendao.generator.PrivateChatList;
import com.rensano.android.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 私聊列表：每个会话一行，头像、昵称、最后一条消息、时间和未读数
 */
public class ChatListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is an owned copy: callers' lists are copied in, so later changes to them do not show
     * until the next replaceList.
     */
    private final List<PrivateChatList> chatList = new ArrayList<>();

    public ChatListAdapter(Context context, List<PrivateChatList> list) {
        this.context = context;
        replaceList(list);
    }

    public void replaceList(List<PrivateChatList> list) {
        chatList.clear();
        if (list != null) {
            // A null list leaves the adapter empty instead of failing.
            chatList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<PrivateChatList> getChatList() {
        // Returns the internal list itself, not a copy, so changes made through it bypass
        // notifyDataSetChanged.
        return chatList;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates and caches the child views once per recycled row; reused rows read the holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.private_chat_list_item, null);
            holder = new Holder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.chat_list_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.chat_list_name);
            holder.msg = (TextView) convertView.findViewById(R.id.chat_list_msg);
            holder.time = (TextView) convertView.findViewById(R.id.chat_list_time);
            holder.unread = (TextView) convertView.findViewById(R.id.chat_list_unread);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PrivateChatList chat = chatList.get(position);
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getDomainUrl(chat.getAvater()), holder.avatar);
        holder.name.setText(chat.getNickName());
        // 礼物消息（渲染类型 3）没有文字
        holder.msg.setText(chat.getRenderType() != null && chat.getRenderType() == 3 ? "[礼物]" : chat.getLastMsg());
        // lastTime is read as epoch milliseconds, and a null time leaves the field blank.
        holder.time.setText(chat.getLastTime() == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(chat.getLastTime())));
        int unread = chat.getUnReadNum() == null ? 0 : chat.getUnReadNum();
        // A null count counts as 0 and hides the badge; 5 shows 5, and 100 shows 99+.
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        return convertView;
    }

    private static class Holder {
        ImageView avatar;
        TextView name;
        TextView msg;
        TextView time;
        TextView unread;
    }
}
