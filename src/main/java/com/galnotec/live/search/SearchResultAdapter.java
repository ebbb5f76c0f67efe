/*
 * Shows search results as user rows and routes taps on each row's follow button to a listener. The
 * list starts empty and is replaced as a whole by setResultList. getView fills a recycled
 * UserFllowItem with the name, level, signature, gender, noble level, follow state and avatar, and
 * binds the follow button to that row's bean.
 */
package com.galnotec.live.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<SearchResultBean> resultList;
    private OnInnerViewClickListener<ViewHolder, SearchResultBean> clickListener;
    private ListView listView;

    public SearchResultAdapter(Context context, ListView list,OnInnerViewClickListener<ViewHolder, SearchResultBean> listener) {
        this.context = context;
        this.listView = list;
        this.clickListener = listener;
        // Starts empty, so the list shows no rows before the first results arrive.
        resultList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchResultBean resultBean = resultList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, null, true);
            viewHolder.itemView = (UserFllowItem) convertView.findViewById(R.id.result_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top row hides its divider line and the others show it. This is reset on every bind
        // because rows are recycled.
        if (position == 0) {
            viewHolder.itemView.setLineVisibility(View.GONE);
        } else {
            viewHolder.itemView.setLineVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setUserName(resultBean.getNickName());
        viewHolder.itemView.setUserLevel(resultBean.getLevel());
        viewHolder.itemView.setSignName(resultBean.getSignInfo());
        viewHolder.itemView.setUserSex(resultBean.getGender());
        viewHolder.itemView.setFollowCounts(R.string.fllowing, R.string.unfllow);
        viewHolder.itemView.getLeftView().setNoble(resultBean.getNobleLevel());
        //判断是否关注
        if (resultBean.getIsFollow() == 1) {
            // Only the value 1 counts as followed. Any other value shows the not-followed state.
            viewHolder.itemView.setIsFllowTv(true);
        } else {
            viewHolder.itemView.setIsFllowTv(false);
        }

        //获取头像
        if (resultBean.isOfficialRoom()) {
            // Official rooms use the avatar path resolved against the image root, and other
            // results use the medium-size avatar URL.
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getImageRootUrl(resultBean.getAvatar()), viewHolder.itemView.getAvatar());
        } else {
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(resultBean.getAvatar()), viewHolder.itemView.getAvatar());
        }

        // Final copy, so that the anonymous click listener can capture the holder.
        final ViewHolder viewHolder1 = viewHolder;
        viewHolder.itemView.getIsFllowTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is not null-checked, so the constructor must be given one.
                clickListener.onInnerViewClick(viewHolder1, resultBean);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    public void setResultList(List<SearchResultBean> list) {
        resultList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Edits made through it appear only after
     * notifyDataSetChanged.
     */
    public List<SearchResultBean> getResultList() {
        return resultList;
    }

    static class ViewHolder {
        UserFllowItem itemView;
    }

}
