/*
 * Backs a ListView of news items. Each row shows the contents, the creation time, an unread marker
 * and a divider. Rows are recycled through a NewsHolder stored in the view tag. The list reference
 * passed to the constructor is the one that updateList and markAsRead mutate.
 */
package com.galnotec.live.user.info.newscenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.user.info.newscenter.bean.NewsCenterBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;

class NewsCenterListAdapter extends BaseAdapter {

    private ArrayList<NewsCenterBean.NewsListBean> newsList;

    /**
     * Stores the caller's list directly, so later updates also change that same list object.
     */
    NewsCenterListAdapter(ArrayList<NewsCenterBean.NewsListBean> list) {
        newsList = list;
    }

    /**
     * With append false, old items are cleared first. For example, 20 rows plus 10 new ones gives
     * 10 rows when replacing and 30 rows when appending. The isEmpty check only skips a clear that
     * would have no effect.
     */
    void updateList(ArrayList<NewsCenterBean.NewsListBean> list, boolean append) {
        if (!append && !newsList.isEmpty()) {
            newsList.clear();
        }
        newsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Recycled views already carry
        // their holder in the tag, so the findViewById lookups run once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.news_center_list_item, parent, false);
            NewsHolder newsHolder = new NewsHolder();
            newsHolder.titleText = (TextView) convertView.findViewById(R.id.news_center_list_item_title);
            newsHolder.timeText = (TextView) convertView.findViewById(R.id.news_center_list_item_time);
            newsHolder.tipsImage = (ImageView) convertView.findViewById(R.id.news_center_list_item_tips);
            newsHolder.lineView = convertView.findViewById(R.id.news_center_list_item_line);
            convertView.setTag(newsHolder);
        }

        NewsHolder newsHolder = (NewsHolder) convertView.getTag();
        NewsCenterBean.NewsListBean newsListBean = newsList.get(position);
        newsHolder.titleText.setText(newsListBean.getContents());
        newsHolder.timeText.setText(newsListBean.getCreateTime());
        // Unread items show the tips image and read items hide it. markAsRead flips this marker
        // without reloading the list.
        newsHolder.tipsImage.setVisibility(newsListBean.isRead() ? View.GONE : View.VISIBLE);
        // the last item has no divider line
        newsHolder.lineView.setVisibility(position == newsList.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * The position must be within the current list, otherwise get throws. The refresh redraws the
     * row without its unread marker.
     */
    void markAsRead(int position) {
        newsList.get(position).setRead(true);
        notifyDataSetChanged();
    }

    private class NewsHolder {
        private TextView titleText;
        private TextView timeText;
        private ImageView tipsImage;
        private View lineView;
    }
}
