/*
 * Feeds a RecyclerView of room guards from a list of GuarderInfo that addGuarders appends to, and
 * each item's own type picks its row. Type 1 is a guard row with avatar, nickname and online
 * state, and type 2 is a placeholder row with no bound data. Clicks go to an optional
 * OnItemClickListener, which gets the user id for a guard and a bare callback for a placeholder.
 */
package com.galnotec.live.rank.roomrank.view.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间守护榜适配器
 */
public class RoomRankGuardAdapter extends RecyclerView.Adapter {
    /**
     * Never null; getItemCount and the binding code index it directly.
     */
    private List<GuarderInfo> guarders = new ArrayList<>();
	private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

	@Override
    public int getItemCount() {
        return guarders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data rather than the position, and the same value picks the
        // holder class in onCreateViewHolder.
        return guarders.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view = null;
        // Only types 1 and 2 have a layout and holder here.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomguard_common, parent, false);
                vh = new CommonViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomguard_placeholder, parent, false);
                vh = new PlaceViewHolder(view);
                break;
        }
        return vh;
    }

	@SuppressLint("NewApi")
	@Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// A new listener is set on every bind. On a click it reads the item at the bound position
		// and does nothing if no listener has been registered.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // The enter and exit trace calls bracket the whole handler body.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(onItemClickListener!=null){
                    GuarderInfo guarderInfo=guarders.get(position);
                    if(1==guarderInfo.getType()) {
                        onItemClickListener.onUserClick(guarderInfo.getUserId());
                    }else if(2==guarderInfo.getType()) {
                        onItemClickListener.onPlaceholderClick();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
			}
		});
		switch (getItemViewType(position)) {
            case 1:
                CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
                commonViewHolder.alphaView.setVisibility(View.INVISIBLE);
                commonViewHolder.nickView.setText(guarders.get(position).getNickName());
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(guarders.get(position).getAvatar()), commonViewHolder.avatarView);
                // The alpha overlay shows only for offline guards; it is set on every bind, so a
                // recycled row does not keep the previous guard's state.
                commonViewHolder.alphaView.setVisibility(guarders.get(position).getOnline() ? View.INVISIBLE : View.VISIBLE);
                break;
            // Placeholder rows have no data to bind.
            default:
                break;
        }
    }

    /**
     * 添加数据后notifyDataSetChanged
     */
    public void addGuarders(List<GuarderInfo> guarders) {
        // Appends rather than replaces; a null list throws from addAll.
        this.guarders.addAll(guarders);
        notifyDataSetChanged();
    }

    public List<GuarderInfo> getGuarders() {
        // Returns the live list, not a copy.
        return guarders;
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        public ImageView alphaView;
        private ImageView avatarView;
        private TextView nickView;
        public CommonViewHolder(View view) {
            super(view);
            alphaView = (ImageView) view.findViewById(R.id.liveGuard_alpha);
            avatarView = (ImageView) view.findViewById(R.id.liveGuard_avatar);
            nickView = (TextView) view.findViewById(R.id.liveGuard_nick);
        }
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public PlaceViewHolder(View view) {
            super(view);
        }
    }

	/**
	 * onUserClick receives the guard's user id for type 1 rows, and onPlaceholderClick fires for
	 * type 2 rows.
	 */
	public interface OnItemClickListener {
        void onUserClick(long userId);
		void onPlaceholderClick();
	}
}
