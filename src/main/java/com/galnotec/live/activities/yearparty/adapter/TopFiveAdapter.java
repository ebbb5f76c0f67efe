/*
 * List adapter for the top-five contributor rows, one row per item showing a shortened nickname
 * and an amount; setItems replaces the rows and notifies the list.
 */
package com.galnotec.live.activities.yearparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class TopFiveAdapter extends BaseAdapter{

    private Context context;
    /**
     * Owned by the adapter and only changed through setItems, so the caller's list can change
     * later without affecting the rows.
     */
    private List<PkTopFiveItemBean> items;

    public TopFiveAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PkTopFiveItemBean bean = items.get(position);
        ViewHolder holder;
        // Rows are inflated once and recycled; the ViewHolder kept in the tag skips repeated
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_pk_top5_list_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.top_five_item_name);
            holder.ticketView = (TextView)convertView.findViewById(R.id.top_five_item_ticket);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        bindItem(bean, holder);
        return convertView;
    }

    private void bindItem(PkTopFiveItemBean bean, ViewHolder holder) {
        // The nickname is shortened with a limit of 6, the same limit the PK views use for names.
        holder.nameView.setText(VLTextUtils.getStrWithEllipsis(bean.getNickName(), 6));
        holder.ticketView.setText("" + bean.getAmount());
    }

    class ViewHolder {
        TextView nameView;
        TextView ticketView;
    }

    public void setItems(List<PkTopFiveItemBean> items) {
        // Clears first, so a null list leaves the adapter empty rather than keeping old rows.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
