/*
 * Fills a three-column grid of host cards for one family row, sizing each card as a square based
 * on the screen width. getView shows the live state, a game or mic icon, the medium avatar and the
 * medals for the HostBean at that position.
 */
package com.galnotec.live.main.latest.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.view.CardWithStateItem;
import com.rensano.android.activity.R;

import java.util.List;

public class GongHuiItemAdapter extends BaseAdapter {
    private Context context;
    private List<HostBean> hosts;
    private LayoutInflater inflater;

    static class ViewHolder {
        private CardWithStateItem cardView;
    }

    private final int columnCount = 3;
    /**
     * 12dp converted to pixels for the current screen density.
     */
    private int spacing = VLDensityUtils.dip2px(12.0F);
    private int screenWidth = VLDensityUtils.getScreenWidth();
    private int gap = spacing / (columnCount);
    /**
     * Each cell is a third of the screen width after one spacing is taken off, computed once per
     * adapter. On a 1080-pixel screen where 12dp is 36 pixels, itemWidth is (1080 - 36) / 3 = 348,
     * and the height matches, so the cards are square.
     */
    private int itemWidth = (screenWidth - spacing) / (columnCount);
    private int itemHeight = (screenWidth - spacing) / (columnCount);

    public GongHuiItemAdapter(Context c, List<HostBean> hosts) {
        context = c;
        this.hosts = hosts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // hosts is used as given with no null check, so it must be non-null.
        return hosts.size();
    }

    @Override
    public Object getItem(int position) {
        return hosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HostBean bean = hosts.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.recommend_grid_item, null);
            holder.cardView = (CardWithStateItem) convertView.findViewById(R.id.grid_item);
            // The size is set only on a newly inflated card; recycled views keep it.
            holder.cardView.getLayoutParams().width = itemWidth;
            holder.cardView.getLayoutParams().height = itemHeight;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cardView.setState(bean.getLiveState());
        // A running game takes priority over a mic connection; with neither, setGamingIcon is
        // passed false.
        if (bean.openGame()) {
            holder.cardView.setGamingIcon(true, R.drawable.icon_gaming);
        } else {
            if (bean.isMicConnect()) {
                holder.cardView.setGamingIcon(true, R.drawable.mic_conneting_icon);
            } else {
                holder.cardView.setGamingIcon(false, R.drawable.icon_gaming);
            }
        }
        // Loads the medium-size avatar URL built from the bean's avatar into the card image.
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()), holder.cardView.getItemImage());
        holder.cardView.setMedalIcon(bean.getMedals());
        return convertView;
    }

}
