/*
 * Shows a RecyclerView row of medal images for the live room and keeps each medal's progress state
 * in step with incoming updates. setBadges supplies the list. updateBadge merges one changed medal
 * into it by medal id, and expireBadge resets medals whose id has lapsed. The bound views show
 * only each medal's image, while the merged fields live on the BadgeBean objects.
 */
package com.galnotec.live.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.galnotec.live.room.medal.bean.MedalExpire;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间等级徽章
 */
public class RoomBadgeAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so the item count works before setBadges is called. Afterwards it is
     * the caller's own list, so updates and expiries change the caller's beans in place.
     */
    private List<BadgeBean> badges;

    public Context context;

    public static class CommenViewHolder extends RecyclerView.ViewHolder {

        public VLRoundImageView medalImage;

        public CommenViewHolder(View itemView) {
            super(itemView);
            medalImage = (VLRoundImageView) itemView.findViewById(R.id.room_badge_item);
        }
    }

    public RoomBadgeAdapter(Context context) {
        badges = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommenViewHolder holder = null;
        View view = View.inflate(parent.getContext(), R.layout.room_badge_item, null);
        holder = new CommenViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommenViewHolder commenViewHolder = (CommenViewHolder) holder;
        BadgeBean bean = badges.get(position);
        WboImageLoaderModel.getInstance().displayImage(bean.getMedalImg(), commenViewHolder.medalImage);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    /**
     * Keeps the reference rather than copying the list.
     */
    public void setBadges(List<BadgeBean> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    public void updateBadge(BadgeBean badge) {
        for (BadgeBean bean : badges) {
            if (badge.getMedalId() == bean.getMedalId()) {
                // Status 0 carries only a progress change, so only the progress is copied and no
                // redraw is triggered. Any other status copies every state field and redraws.
                if (badge.getStatus() == 0) {
                    bean.setProcess(badge.getProcess());
                } else {
                    bean.setStatus(badge.getStatus());
                    bean.setProcess(badge.getProcess());
                    bean.setElchee(badge.getElchee());
                    bean.setExper(badge.getExper());
                    bean.setExpire(badge.getExpire());
                    notifyDataSetChanged();
                }
                // Ids are matched once: the loop stops at the first bean with the same medal id.
                break;
            }
        }
    }

    /**
     * Unlike updateBadge, this loop keeps scanning. Every bean with the expired id is reset, and
     * each match triggers its own redraw.
     */
    public void expireBadge(MedalExpire expire) {
        for (BadgeBean bean : badges) {
            if (bean.getMedalId() == expire.getMedalId()) {
                // Progress is rebuilt as a text fraction. With a finish total of 10 it reads
                // "0/10".
                bean.setProcess("0" + "/" + bean.getFinishTotal());
                bean.setElchee(context.getString(R.string.badge_elchee_none));
                bean.setStatus(0);
                notifyDataSetChanged();
            }
        }
    }
}
