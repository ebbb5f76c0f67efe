/*
 * Binds mic-list users to ListView rows and keeps its own copy of the list, which setMicList
 * replaces and then refreshes. Each row shows the user's avatar, name, levels and an optional
 * family label. Only the first row shows the mic icon.
 */
package com.galnotec.live.room.miclist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.user.commonview.UserInfoItemLeft;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomMicListAdapter extends BaseAdapter {

    private Context context;

    private List<UserHostBean> micList = new ArrayList<UserHostBean>();

    public RoomMicListAdapter(Context context) {
        micList.clear();
        this.context = context;
    }

    public int getCount() {
        return micList.size();
    }

    public Object getItem(int position) {
        return micList.get(position);
    }

    /**
     * Returns the user's id rather than the row index, so item clicks pass a user id to the click
     * listener.
     */
    @Override
    public long getItemId(int position) {
        return micList.get(position).getUserId();
    }

    /**
     * When convertView is given, the row's ViewHolder is taken from its view tag. Every field
     * below is set on each call, including visibility, so values left by an earlier user are
     * cleared.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.room_onmic_item,
                    null);
            viewHolder.userInfoItem = (UserInfoItemLeft) convertView
                    .findViewById(R.id.user_info_item_left);
            viewHolder.micIcon = (ImageView) convertView
                    .findViewById(R.id.micIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserHostBean roomUser = micList.get(position);
        viewHolder.userInfoItem.setHeadImage(WboImageUrlUtils
                .getAvatarMediumUrl(roomUser.getAvatar()));
        viewHolder.userInfoItem.setUserName(roomUser.getNickName());
        viewHolder.userInfoItem.getUserInfo().getUserName().setTextColor(Color.WHITE);
        viewHolder.userInfoItem.getUserInfo().setBroadCastLevel(roomUser.getBroadLevel());
        viewHolder.userInfoItem.setNoble(roomUser.getNobleLevel());
        // An empty family name hides the label; otherwise the label is shown with a fixed prefix.
        if (VLTextUtils.isEmpty(roomUser.getFamilyName())) {
            viewHolder.userInfoItem.getSignName().setVisibility(View.GONE);
        } else {
            viewHolder.userInfoItem.getSignName().setVisibility(View.VISIBLE);
            viewHolder.userInfoItem.setSignName("公会 : " + roomUser.getFamilyName());
        }
        // Only position 0 gets the mic icon, so it marks whoever is first in the list as given.
        // The model re-sorts that list by weight after adds and weight changes.
        if (position == 0) {
            viewHolder.micIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.micIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * appear only after the next call.
     */
    public void setMicList(List<UserHostBean> micList) {
        this.micList.clear();
        this.micList.addAll(micList);
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        public UserInfoItemLeft userInfoItem;
        public ImageView micIcon;
    }
}
