/*
 * Lists family groups, one row per GHBean, each with the family name, a more link and a grid of
 * its hosts. getView builds a new GongHuiItemAdapter for the row's host list on every bind. Grid
 * taps go to the shared OnInnerViewClickListener with the chosen HostBean, and the more link opens
 * the family page by id. Rows reuse recycled views through ViewHolder, so each per-row setting,
 * including the divider, is applied again on every bind.
 */
package com.galnotec.live.main.latest.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.components.CommonGridView;
import com.galnotec.live.main.ghindex.presenter.GHIndexPresenter;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class GongHuiAdapter extends BaseAdapter {
    private Context context;
    private List<GHBean> items;
    private LayoutInflater inflater;
    /**
     * Receives host taps from every row's grid, so it must be non-null by the time a grid item is
     * tapped.
     */
    private OnInnerViewClickListener clickListener;
    class ViewHolder {
        TextView tagView;
        TextView moreView;
        CommonGridView gridView;
        View dividerView;

    }

    public GongHuiAdapter(Context c, List<GHBean> items,
                          OnInnerViewClickListener clickListener) {
        context = c;
        // A null list becomes an empty one, so getCount works before any data arrives.
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;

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
        return position;
    }

    /**
     * Keeps the caller's list rather than a copy, so later addItems calls add onto that same list.
     */
    public void setItems(List<GHBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<GHBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GHBean bean = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gh_item, null);
            holder = new ViewHolder();
            holder.tagView = (TextView) convertView.findViewById(R.id.tagName);
            holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
            holder.gridView = (CommonGridView) convertView
                    .findViewById(R.id.gh_grid);
            holder.dividerView = convertView.findViewById(R.id.devide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh grid adapter on each bind, because the recycled grid may still hold another
        // family's hosts.
        GongHuiItemAdapter adapter = new GongHuiItemAdapter(context,
                bean.getBroadList());
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position comes from the grid, so it indexes this row's host list directly.
                clickListener.onInnerViewClick(null, bean.getBroadList().get(position));
            }
        });

        holder.tagView.setText(bean.getFamilyName());
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for this cast; the fragment passes
                // getActivity().
                GHIndexPresenter.start((Activity)context,bean.getFamilyId());
            }
        });
        // The last row hides its divider. The other rows set it visible again, because a recycled
        // view may come from the last row. With 5 rows, only position 4 hides it.
        if(position == getCount()-1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);

        }
        return convertView;
    }
}
