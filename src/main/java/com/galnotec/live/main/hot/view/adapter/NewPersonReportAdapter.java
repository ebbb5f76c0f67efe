/*
 * Lays out a list of hosts as a grid three wide. The list is cut into three-slot rows, and each
 * row becomes one list item with three square icons sized from the screen width. setHosts replaces
 * the list, and addHosts merges new hosts in while skipping user ids already held; both rebuild
 * the rows and refresh. getView reuses cached holders and binds only the filled slots, and a click
 * on an icon passes that host to the listener given to the constructor.
 */
package com.galnotec.live.main.hot.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.view.CustomShandowIv;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class NewPersonReportAdapter extends BaseAdapter {
    /**
     * One entry per list item; each array has exactly columnCount slots, and the unused trailing
     * slots of the last row stay null.
     */
    private ArrayList<HostBean[]> rows;
    private Context context;
    private int screenWidth;
    private int padding;
    private int itemWidth;//图片实际宽高
    private int itemHeight;//图片实际宽高
    private final int columnCount = 3;
    private int spacing = 12;

    public NewPersonReportAdapter(final Context context, List<HostBean> hosts, OnInnerViewClickListener clickListener) {
        this.context = context;
        this.screenWidth = VLDensityUtils.getScreenWidth();
        // With spacing 12 the padding is 4, and a 1080-pixel screen gives (1080 - 12) / 3 = 356
        // for both width and height, so the icons are square.
        this.padding = spacing/3;
        this.itemWidth = (screenWidth - spacing)/3;
        this.itemHeight = (screenWidth - spacing)/3;
        this.clickListener = clickListener;
        this.hosts = hosts;
        rows = splitIntoRows(this.hosts);
    }

    private OnInnerViewClickListener clickListener;

    /**
     * Fills one new three-slot array at a time; seven hosts give rows [0,1,2], [3,4,5],
     * [6,null,null]. A null list gives no rows, so getCount returns 0.
     */
    public ArrayList<HostBean[]> splitIntoRows(List<HostBean> hosts) {
        int i = 0;
        int j;
        ArrayList<HostBean[]> result = new ArrayList<HostBean[]>();
        if(hosts != null) {
            while (i < hosts.size()) {
                HostBean[] pair = new HostBean[columnCount];
                for (j = 0; j < columnCount && i < hosts.size(); j++, i++) {
                    pair[j] = hosts.get(i);
                }
                result.add(pair);
            }
        }
        return result;
    }

    private List<HostBean> hosts;

    /**
     * Keeps the current hosts in order, then appends each new host whose user id matches none of
     * them by ==. New hosts are checked only against the current list, not against each other, so
     * two new entries with the same id are both added.
     */
    private List<HostBean> appendNewHosts(List<HostBean> bottomHots, List<HostBean> newHots) {
        List<HostBean> lists = new ArrayList<>();
        lists.addAll(bottomHots);
        for (int k = 0; k < newHots.size(); k++) {
            int number = 0;
            for (int j = 0; j < bottomHots.size(); j++) {
                if (newHots.get(k).getUserId() == bottomHots.get(j).getUserId()) {
                    number++;
                }
            }
            if (number == 0) {
                lists.add(newHots.get(k));
            }
        }
        return lists;
    }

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

    public View getView(int position, View convertView, ViewGroup parent) {
        final HostBean[] rowHosts = rows.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // The three icon slots are sized and padded once per inflated row and cached in the
            // holder through the view tag; recycled rows skip this.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_person_report, null);
            holder = new ViewHolder();
            holder.firstIcon = (CustomShandowIv) convertView.findViewById(R.id.iv1);
            holder.firstIcon.getLayoutParams().width = itemWidth;
            holder.firstIcon.getLayoutParams().height = itemHeight;
            // Padding splits the gaps: the first icon pads right, the middle one pads half on each
            // side, the last pads left, and all of them pad below to space the rows.
            holder.firstIcon.setPadding(0, 0, padding, padding);

            holder.secondIcon = (CustomShandowIv) convertView.findViewById(R.id.iv2);
            holder.secondIcon.getLayoutParams().width = itemWidth;
            holder.secondIcon.getLayoutParams().height = itemHeight;
            holder.secondIcon.setPadding(padding / 2, 0, padding / 2, padding);

            holder.thirdIcon = (CustomShandowIv) convertView.findViewById(R.id.iv3);
            holder.thirdIcon.getLayoutParams().width = itemWidth;
            holder.thirdIcon.getLayoutParams().height = itemHeight;
            holder.thirdIcon.setPadding(padding, 0, 0, padding);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every slot is hidden first because a recycled row may still show icons from a fuller
        // row. INVISIBLE keeps an empty slot's width, so the filled icons stay in their columns.
        holder.firstIcon.setVisibility(View.INVISIBLE);
        holder.secondIcon.setVisibility(View.INVISIBLE);
        holder.thirdIcon.setVisibility(View.INVISIBLE);
        if (rowHosts[0] != null) {
            bindHost(holder.firstIcon, rowHosts[0]);
        }
        if (rowHosts[1] != null) {
            bindHost(holder.secondIcon, rowHosts[1]);
        }
        if (rowHosts[2] != null) {
            bindHost(holder.thirdIcon, rowHosts[2]);
        }
        return convertView;
    }

    /**
     * State, avatar, medals and the click listener are set again on each bind, because the same
     * icon view is reused for other hosts; the listener sends this host with a null view.
     */
    private void bindHost(CustomShandowIv iconIv, final HostBean host) {
        iconIv.setVisibility(View.VISIBLE);
        iconIv.setState(host.getLiveState());
        iconIv.loadImage(host.getAvatar(), host.isOfficalRoom());
        iconIv.setMedalIcon(host.getMedals());
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickListener.onInnerViewClick(null, host);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setHosts(List<HostBean> hosts) {
        this.hosts = hosts;
        rows = splitIntoRows(this.hosts);
        notifyDataSetChanged();
    }

    public void addHosts(List<HostBean> newHots) {
        this.hosts = appendNewHosts(hosts, newHots);
        rows = splitIntoRows(this.hosts);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public CustomShandowIv firstIcon;
        public CustomShandowIv secondIcon;
        public CustomShandowIv thirdIcon;
    }
}
