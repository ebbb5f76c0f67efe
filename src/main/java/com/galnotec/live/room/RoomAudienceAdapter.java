/*
 * Feeds a list of room audience members to an AdapterView, binding each UserRoomInfo to a recycled
 * UserInfoItemLeft row. setItems replaces the rows and a display mode in one call and asks for a
 * redraw. getView then reads both for each visible position.
 */
package com.galnotec.live.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.user.commonview.UserInfoItemLeft;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomAudienceAdapter extends BaseAdapter {

    /**
     * The adapter owns this list: setItems clears it and refills it from the caller's list, so
     * later changes to the caller's list don't show until setItems runs again.
     */
    private List<UserRoomInfo> items = new ArrayList<UserRoomInfo>();

    /**
     * Set only by setItems. The value 2 makes getView call resetUserInfo on a row before filling
     * it.
     */
    private int displayMode;

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        UserRoomInfo info = items.get(position);

        CommonViewHolder holder;

        // A row is inflated only when there is none to recycle. The holder stored in the tag saves
        // a findViewById lookup on reused rows.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.room_audience_item, null);
            holder = new CommonViewHolder();
            holder.userItem = (UserInfoItemLeft) convertView.findViewById(R.id.room_audience_item_photo);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }

        holder.userItem.setHeadImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatar()));
        // Only mode 2 resets the row first. Mode 1 and every other value leave it as it is before
        // the fields are set.
        if (2 == displayMode) {
            holder.userItem.resetUserInfo();
        } else if (1 == displayMode) {
        }
        holder.userItem.setUserName(info.getNickName());
        holder.userItem.setUserSex(info.getGender());
        holder.userItem.setUserLevel(info.getLevel());
        holder.userItem.setSigaNameVisiable(8);
        holder.userItem.setIsSmallBg(true);
        holder.userItem.setNoble(info.getNobleLevel());
        //没有徽章或徽章失效时不显示
        if (info.getLableId() > 0 && info.getLableEndTime() > System.currentTimeMillis()) {
            // The badge shows only when its id is positive and its end time, in epoch
            // milliseconds, is still later than now. An end time equal to the current time hides
            // it.
            holder.userItem.setLable(info.getLableName());
        } else {
            holder.userItem.hideLable();
        }
        holder.userItem.setPermissions(info.getPermissions());

        return convertView;
    }

    /**
     * Replaces the rows and the mode together, then notifies so visible rows are rebound. An empty
     * list empties the view.
     */
    public void setItems(List<UserRoomInfo> outUsers, int displayAsAdmins) {
        this.displayMode = displayAsAdmins;
        items.clear();
        items.addAll(outUsers);
        this.notifyDataSetChanged();
    }

    public static class CommonViewHolder {

        UserInfoItemLeft userItem;
    }
}
