/*
 * RecyclerView adapter for the horizontal guard strip. setGuarders copies the list and appends one
 * entry of type 3 that shows the buy-guard icon. onBindViewHolder draws each real guard with its
 * avatar, greyed when offline, and with its closeness value when online. Clicks are forwarded as a
 * user id to the listener set with setItemClickListener.
 */
package com.galnotec.live.room.guard.view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.census.CensusModel;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.utils.ImageUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomGuardAdapter extends RecyclerView.Adapter {
    private List<GuarderInfo> guarders = new ArrayList<>();
    private OnRoomListItemClickListener itemClickListener;
    public RoomGuardAdapter() {
        guarders = new ArrayList<>();
    }

    public void setItemClickListener(OnRoomListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return guarders.size();
    }

    /**
     * The type comes from the bean itself; 3 marks the purchase entry appended by setGuarders.
     * onCreateViewHolder ignores it and inflates one layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return guarders.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_watch, parent, false);

        CommonViewHolder commonVH = new CommonViewHolder(convertView);
        return commonVH;
    }


    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        CommonViewHolder holder = (CommonViewHolder) vh;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (getItemViewType(position) == 3) {
                        CensusModel.getInstance().sendTj("12000", "12136", "/userInfo", "", "", "");
                    } else {
                        CensusModel.getInstance().sendTj("12000", "12135", "/userInfo", "", "", "");
                    }

                    GuarderInfo item = guarders.get(position);
                    itemClickListener.onItemClick(item.getUserId());
                }
            }
        });

        // The closeness label is hidden for offline entries. For online guards its text is set
        // below; for the purchase entry it follows that entry's own online flag.
        holder.closeView.setVisibility(guarders.get(position).getOnline() ? View.VISIBLE : View.INVISIBLE);
        if (getItemViewType(position) == 3) { //购买守护入口
            holder.avatarView.setImageResource(R.drawable.car_start_icon);
            ImageUtils.clearGrayscale(holder.avatarView);
        } else {
            WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getAvatarMediumUrl(guarders.get(position).getAvatar()),
                    holder.avatarView, WboImageLoaderModel.getInstance().getDefaultOptions());
            if (guarders.get(position).getOnline()) {
                ImageUtils.clearGrayscale(holder.avatarView);
                holder.closeView.setText(guarders.get(position).getCloseValueStr());//亲密值变化
            } else {
                // Offline guards are drawn greyed and keep whatever label text the recycled holder
                // had, which stays hidden by the visibility set above.
                ImageUtils.setGrayscale(holder.avatarView);
            }
        }

    }

    /**
     * 设置守护数据，末尾附加购买守护入口
     *
     * @param guarderList
     */
    public void setGuarders(List<GuarderInfo> guarderList) {
        // Copies the caller's list rather than keeping it, so the model's later edits do not reach
        // the adapter until the next call.
        guarders.clear();
        guarders.addAll(guarderList);
        GuarderInfo mGuarderInfo = new GuarderInfo();
        mGuarderInfo.setType(3);
        guarders.add(mGuarderInfo);
        notifyDataSetChanged();

    }


    public class CommonViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView closeView;

        public CommonViewHolder(View item) {
            super(item);
            avatarView = (ImageView) item.findViewById(R.id.liveGuard_avatar);
            closeView = (TextView) item.findViewById(R.id.guard_close);
        }

    }

}
