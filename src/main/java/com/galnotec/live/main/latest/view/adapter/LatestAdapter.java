/*
 * Shows hosts in rows of three image cards, each row stored as a HostBean array in rows. getView
 * sizes and pads the three cards when a row view is first inflated. It then hides all three and
 * binds only the non-null slots, so a short last row keeps its empty columns in place. bindItem
 * sets the live label, loads the avatar and sends taps to clickListener with the host.
 */
package com.galnotec.live.main.latest.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.view.CustomShandowIv;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class LatestAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each element is one row. getView reads indexes 0 to 2, so every array needs at least three
     * entries, with null marking an empty slot.
     */
    private ArrayList<HostBean[]> rows = new ArrayList<HostBean[]>();
    private int itemWidth;
    private int itemHeight;
    private int padding;
    private OnInnerViewClickListener clickListener;

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HostBean[] rowData = rows.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_latest, null);
            holder = new ViewHolder();
            holder.leftView = (CustomShandowIv) convertView.findViewById(R.id.iv1);
            holder.leftView.getLayoutParams().width = itemWidth;
            holder.leftView.getLayoutParams().height = itemHeight;
            // The paddings split the gaps between cards: the left card pads on the right, the
            // middle pads half on each side, and the right card pads on the left. With padding 12,
            // both gaps are 12 + 6 = 18 pixels, and every card also pads its bottom by 12.
            holder.leftView.setPadding(0, 0, padding, padding);

            holder.middleView = (CustomShandowIv) convertView.findViewById(R.id.iv2);
            holder.middleView.getLayoutParams().width = itemWidth;
            holder.middleView.getLayoutParams().height = itemHeight;
            holder.middleView.setPadding(padding / 2, 0, padding / 2, padding);

            holder.rightView = (CustomShandowIv) convertView.findViewById(R.id.iv3);
            holder.rightView.getLayoutParams().width = itemWidth;
            holder.rightView.getLayoutParams().height = itemHeight;
            holder.rightView.setPadding(padding, 0, 0, padding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three are hidden first because a recycled row may still show the previous row's
        // hosts. INVISIBLE rather than GONE keeps each column's space.
        holder.leftView.setVisibility(View.INVISIBLE);
        holder.middleView.setVisibility(View.INVISIBLE);
        holder.rightView.setVisibility(View.INVISIBLE);
        if(rowData[0] != null){
            bindItem(holder.leftView, rowData[0]);
        }
        if(rowData[1] != null){
            bindItem(holder.middleView, rowData[1]);
        }
        if(rowData[2] != null){
            bindItem(holder.rightView, rowData[2]);
        }
        return convertView;
    }

    private class ViewHolder {
        public CustomShandowIv leftView;

        public CustomShandowIv middleView;

        public CustomShandowIv rightView;

    }

    /**
     * Makes the card visible and binds one host; it is called only for non-null slots.
     */
    private void bindItem(CustomShandowIv item, final HostBean bean) {
        item.setVisibility(View.VISIBLE);
        // 1 表示正在直播
        if (bean.getLiveState() == 1) {
            item.getItemStateTv().setVisibility(View.VISIBLE);
            item.setItemState(R.string.item_live_state);
        } else {
            // Other states hide the label, so a recycled card loses an old live tag.
            item.getItemStateTv().setVisibility(View.GONE);
        }
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()), item.getItemImage());
        // Each bind replaces the card's click listener, so taps follow the host now shown.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onInnerViewClick(null, bean);
            }
        });
    }
}
