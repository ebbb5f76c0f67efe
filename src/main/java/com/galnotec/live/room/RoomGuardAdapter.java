/*
 * Shows a room's guard list in a RecyclerView. Each row loads the guard's medium avatar and dims
 * offline guards with an overlay. For online guards it also shows a close value whose background
 * marks the first three positions. Data enters only through setData, and a row click passes the
 * guard's user id to the registered listener.
 */
package com.galnotec.live.room;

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

public class RoomGuardAdapter extends RecyclerView.Adapter {
    /**
     * May stay null, and clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the three views of item_guard_watch, looked up once per inflated row.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        /**
         * 离线物体暗光
         */
        public ImageView alphaView;
        /**
         * 亲密度
         */
        private TextView closeValueView;

        public CommonViewHolder(View view) {
            super(view);
            alphaView = (ImageView) view.findViewById(R.id.liveGuard_alpha);
            avatarView = (ImageView) view
                    .findViewById(R.id.liveGuard_avatar);
            closeValueView = (TextView) view
                    .findViewById(R.id.guard_close);

        }
    }

    /**
     * Starts empty, so getItemCount is 0 before setData. setData replaces this reference with the
     * caller's list.
     */
    private List<GuarderInfo> guarders = new ArrayList<GuarderInfo>();

    @Override
    public int getItemCount() {
        return guarders.size();
    }

    /**
     * The type comes from the bean, but onCreateViewHolder inflates the same layout for every
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return guarders.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_guard_watch, viewGroup, false);
        return new CommonViewHolder(convertView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommonViewHolder viewHolder = (CommonViewHolder)holder;
        // The position is captured at bind time, and the guard is looked up from the list again
        // when the click happens. The handler body sits between the NBSEventTraceEngine enter and
        // exit calls.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (itemClickListener != null) {
                    final GuarderInfo info = guarders.get(position);
                    itemClickListener.onItemClick(info.getUserId());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewHolder.alphaView.setVisibility(View.INVISIBLE);
        WboImageLoaderModel.getInstance()
                .displayImageWithOptions(
                        WboImageUrlUtils.getAvatarMediumUrl(guarders.get(position).getAvatar()),
                        viewHolder.avatarView,
                        WboImageLoaderModel.getInstance().getDefaultOptions());
        // The overlay is visible for offline guards and hidden for online ones.
        viewHolder.alphaView.setVisibility(guarders.get(position)
                .getOnline() ? View.INVISIBLE : View.VISIBLE);

        // Text and background are set only for online guards. For offline guards the close-value
        // view is simply hidden below.
        if (guarders.get(position).getOnline()) {
            viewHolder.closeValueView.setText(guarders.get(position)
                    .getCloseValueStr());

            // The background depends on list position, not on a bean field: positions 0, 1 and 2
            // get their own drawables, while position 5, for example, falls to the shared default.
            switch (position) {
                case 0:
                    viewHolder.closeValueView
                            .setBackgroundResource(R.drawable.room_guard_first_bg);
                    break;
                case 1:
                    viewHolder.closeValueView
                            .setBackgroundResource(R.drawable.room_guard_second_bg);
                    break;
                case 2:
                    viewHolder.closeValueView
                            .setBackgroundResource(R.drawable.room_guard_third_bg);
                    break;
                default:
                    viewHolder.closeValueView
                            .setBackgroundResource(R.drawable.room_guard_other_bg);
                    break;
            }
        }
        viewHolder.closeValueView
                .setVisibility(guarders.get(position).getOnline() ? View.VISIBLE
                        : View.INVISIBLE);



    }

    /**
     * notifyDataSetChanged rebinds every row, since no finer change information is given.
     */
    public void setData(List<GuarderInfo> list) {
        guarders = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked guard's user id.
     */
    public interface OnItemClickListener {
        void onItemClick(long userId);
    }
}
