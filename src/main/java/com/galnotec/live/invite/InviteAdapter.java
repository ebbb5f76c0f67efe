/*
 * List adapter that renders invited users as InviteItemView rows, always in the unbind-with-level
 * style, and hands each row the shared bind click listener.
 */
package com.galnotec.live.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀约抽成内容adapter
 */
public class InviteAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy of the rows. setData copies into it, so later changes to the caller's
     * list don't show until setData runs again.
     */
    private List<BindUser> users = new ArrayList<>();
    private InviteItemView.InviteBindClickListener bindClickListener;

    public InviteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the holder stored as the view's tag, and a fresh
        // InviteItemView is built only when no convertView is offered.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = holder.itemView = new InviteItemView(context);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Type 3 makes every row's button report onClickUnbind with bind type 2. The listener is
        // set again on each bind because a recycled view may hold an older one.
        holder.itemView.setData(users.get(position), 3);
        holder.itemView.setInviteBindClickListener(bindClickListener);
        return convertView;
    }

    public void setData(List<BindUser> users) {
        // A null list is ignored and leaves the current rows in place.
        if (users != null) {
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    // 添加绑定事件回调
    public void setBindClickListener(InviteItemView.InviteBindClickListener listener) {
        this.bindClickListener = listener;
    }

    static class Holder {
        private InviteItemView itemView;
    }

}
