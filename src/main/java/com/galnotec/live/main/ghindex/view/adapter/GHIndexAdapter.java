/*
 * Shows hosts in a list three to a row. The host list is split into fixed-size arrays, and each
 * list row inflates one layout holding three square cards sized from the screen width. setHosts
 * replaces the data and appendHosts merges new hosts by user id; both rebuild the rows and notify
 * the list. Binding a card sets its live state, status icon, avatar and medals, and sends taps to
 * the shared click listener.
 */
package com.galnotec.live.main.ghindex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.view.CardWithStateItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class GHIndexAdapter extends BaseAdapter {
    /**
     * 一行显示的个数
     */
    private final int columnCount = 3;

    /**
     * 上下左右间隔
     */
    private int spacing = 12;
    /**
     * Each card's share of the spacing: spacing / columnCount, so 12 / 3 = 4. It is used as raw
     * pixels, with no dp conversion.
     */
    private int gap;

    private Context context;
    private int itemWidth;
    private int itemHeight;
    private OnInnerViewClickListener clickListener;

    /**
     * 行
     */
    private ArrayList<HostBean[]> rows;

    /**
     * 屏幕宽度上，元素item可用宽度
     */
    private int availableWidth;

    /**
     * The list last given to setHosts, or the merged list built by appendHosts; rows is rebuilt
     * from it on every change.
     */
    private List<HostBean> hosts;

    public GHIndexAdapter(Context context, List<HostBean> list, OnInnerViewClickListener clickListener) {
        this.context = context;
        // On a screen 1080 pixels wide where dip2px(4) returns 12, availableWidth is 1068 and each
        // card is (1068 - 12) / 3 = 352 pixels square.
        availableWidth = VLDensityUtils.getScreenWidth() - VLDensityUtils.dip2px(4.0F);
        gap = spacing / columnCount;
        itemWidth = (availableWidth - spacing) / columnCount;
        itemHeight = (availableWidth - spacing) / columnCount;

        this.clickListener = clickListener;
        this.hosts = list;
        rows = buildRows(hosts);
    }

    /**
     * 创建行数据
     */
    public ArrayList<HostBean[]> buildRows(List<HostBean> mList) {
        // Splits the list into arrays of columnCount. When the size is not a multiple of three,
        // the last row keeps null slots: 7 hosts give 3 rows, and the last row holds one host and
        // two nulls. A null list gives no rows.
        ArrayList<HostBean[]> list = new ArrayList<HostBean[]>();
        if (mList != null) {
            for (int j = 0; j < mList.size(); ) {
                HostBean s[] = new HostBean[columnCount];//一行item的数量
                int k = 0;
                for (int i = 0; i < columnCount && j < mList.size(); i++) {
                    s[k++] = mList.get(j++);
                }
                list.add(s);
            }
        }
        return list;
    }

    /**
     * 处理实际数据与新增数据的重复
     */
    private List<HostBean> diffHosts(List<HostBean> originHosts, List<HostBean> targetHosts) {
        // Keeps every original host in order and appends each new host whose user id matches none
        // of them. Ids repeated only within targetHosts are all kept, because they are checked
        // against the originals alone.
        List<HostBean> allList = new ArrayList<>();
        allList.addAll(originHosts);

        for (int i = 0; i < targetHosts.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < originHosts.size(); j++) {
                if (targetHosts.get(i).getUserId() == originHosts.get(j).getUserId()) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                allList.add(targetHosts.get(i));
            }
        }

        return allList;
    }

    @Override
    public int getCount() {
        // Counts rows, not hosts, so 7 hosts report 3.
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole HostBean array for that row.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HostBean[] row = rows.get(position);
        ViewHolder viewHolder = null;
        // Sizes and paddings are set only when a row view is first inflated; recycled views keep
        // them and reach the cards through the tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gh_index, null);// 获取布局文件
            viewHolder = new ViewHolder();

            viewHolder.leftItem = (CardWithStateItem) convertView.findViewById(R.id.iv1);
            viewHolder.leftItem.getLayoutParams().width = itemWidth;
            viewHolder.leftItem.getLayoutParams().height = itemHeight;
            // The paddings split the gap so that outer edges get none: the left card pads its
            // right side, the middle card pads both sides by half, and the right card pads its
            // left side. Every card pads its bottom.
            viewHolder.leftItem.setPadding(0, 0, gap, gap);

            viewHolder.middleItem = (CardWithStateItem) convertView.findViewById(R.id.iv2);
            viewHolder.middleItem.getLayoutParams().width = itemWidth;
            viewHolder.middleItem.getLayoutParams().height = itemHeight;
            viewHolder.middleItem.setPadding(gap / 2, 0, gap / 2, gap);

            viewHolder.rightItem = (CardWithStateItem) convertView.findViewById(R.id.iv3);
            viewHolder.rightItem.getLayoutParams().width = itemWidth;
            viewHolder.rightItem.getLayoutParams().height = itemHeight;
            viewHolder.rightItem.setPadding(gap, 0, 0, gap);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three cards are hidden first so a recycled row shows no stale host in a slot that is
        // null for this row. INVISIBLE keeps the space of empty slots, so the cards stay aligned.
        viewHolder.leftItem.setVisibility(View.INVISIBLE);
        viewHolder.middleItem.setVisibility(View.INVISIBLE);
        viewHolder.rightItem.setVisibility(View.INVISIBLE);

        if (row[0] != null) {
            bindItem(viewHolder.leftItem, row[0]);
        }

        if (row[1] != null) {
            bindItem(viewHolder.middleItem, row[1]);
        }

        if (row[2] != null) {
            bindItem(viewHolder.rightItem, row[2]);
        }

        return convertView;
    }

    private class ViewHolder {
        public CardWithStateItem leftItem;
        public CardWithStateItem middleItem;
        public CardWithStateItem rightItem;
    }

    /**
     * Makes the card visible and fills it from the host. The status icon prefers game over mic
     * connection; with neither, it is turned off. A new click listener is set on every bind,
     * replacing the one left by the view's previous host, and it reports the host with a null
     * view.
     */
    private void bindItem(final CardWithStateItem item, final HostBean host) {
        item.setVisibility(View.VISIBLE);
        item.setState(host.getLiveState());
        // 当前是否是一娱主播
        if (host.openGame()) {
            item.setGamingIcon(true, R.drawable.icon_gaming);
        } else if (host.isMicConnect()) {
            item.setGamingIcon(true, R.drawable.mic_conneting_icon);
        } else {
            item.setGamingIcon(false, R.drawable.icon_gaming);
        }
        item.setAvatar(host.getAvatar());
        item.setMedalIcon(host.getMedals());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickListener.onInnerViewClick(null, host);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stores the caller's list itself, then rebuilds the rows from it.
     */
    public void setHosts(List<HostBean> list) {
        this.hosts = list;
        rows = buildRows(hosts);
        notifyDataSetChanged();
    }

    /**
     * Merges by user id into a new list, so the previous list object is left unchanged and
     * existing hosts keep their positions.
     */
    public void appendHosts(List<HostBean> list) {
        hosts = diffHosts(hosts, list);
        rows = buildRows(hosts);
        notifyDataSetChanged();
    }

}
