/*
 * ListView adapter for the vertical guard list. setGuarders copies a list and redraws. getView
 * fills a reused row with avatar, name, closeness text, noble, gender and level, and greys the
 * avatar and name of offline guards. getItemId returns the guard's user id, which the list's click
 * callback then receives.
 */
package com.galnotec.live.room.guard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.user.commonview.UserInfoItemLeft;
import com.galnotec.live.utils.ImageUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomGuardBottomAdapter extends BaseAdapter {
    private List<GuarderInfo> guarders = new ArrayList<>();
    private Context context;

    public RoomGuardBottomAdapter(Context context) {
        guarders.clear();
        this.context = context;
    }

    @Override
    public int getCount() {
        return guarders.size();
    }

    /**
     * 获取指定位置的item数据
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return guarders.get(position);
    }

    /**
     * 获取指定位置的item的id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The user id doubles as the row id, so a click callback's id argument is that user's id.
        return ((GuarderInfo) getItem(position)).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag. A recycled row reuses that
        // holder, so every field below must be set on each call to clear the previous guard's
        // state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.room_guard_item, null);
            holder.userInfoItem = (UserInfoItemLeft)convertView.findViewById(R.id.user_info_item_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GuarderInfo item = guarders.get(position);
        holder.userInfoItem.setHeadImage(WboImageUrlUtils.getAvatarMediumUrl(item.getAvatar()));
        holder.userInfoItem.setUserName(item.getNickName());
        holder.userInfoItem.setSignName("亲密度: " + item.getCloseValue());
        holder.userInfoItem.getUserInfo().setUserGuard(0);
        holder.userInfoItem.setNoble(item.getNobleLevel());
        // Both branches set the grayscale and the name colour, since a recycled row may have come
        // from a guard in the other state.
        if(item.getOnline()) {
            ImageUtils.clearGrayscale(holder.userInfoItem.getAvatar());
            holder.userInfoItem.getUserInfo().getUserName().setTextColor(Color.WHITE);
        } else {
            ImageUtils.setGrayscale(holder.userInfoItem.getAvatar());
            holder.userInfoItem.getUserInfo().getUserName().setTextColor(context.getResources().getColor(R.color._7c7c7c));
        }
        holder.userInfoItem.setUserSex(item.getGender());
        holder.userInfoItem.setUserLevel(item.getLevel());

        return convertView;
    }

    /**
     * Copies the entries, so later edits to the passed list show up only after another call.
     */
    public void setGuarders(List<GuarderInfo> guarders) {
        this.guarders.clear();
        this.guarders.addAll(guarders);
        notifyDataSetChanged();
    }

    class ViewHolder {
        public UserInfoItemLeft userInfoItem;
    }

}
