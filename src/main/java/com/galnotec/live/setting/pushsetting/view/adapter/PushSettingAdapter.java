/*
 * Binds a list of followed users into recycled PushSettingItem rows, showing name, signature,
 * level, gender, avatar and push flag. A tap on a row's push button is passed, with that row's
 * holder and bean, to the listener given at construction. The adapter works on the list it was
 * handed rather than a copy. Appends and bulk push changes therefore write into that same list.
 */
package com.galnotec.live.setting.pushsetting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.user.commonview.PushSettingItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class PushSettingAdapter extends BaseAdapter {
    private List<UserRelationBean> items;
    private LayoutInflater inflater;
    private Context context;
    private OnInnerViewClickListener<ViewHolder, UserRelationBean> clickListener;

    public PushSettingAdapter(Context context, List<UserRelationBean> items,
                              OnInnerViewClickListener<ViewHolder, UserRelationBean> clickListener){
        inflater = LayoutInflater.from(context); // 获取系统服务

        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * A null list is ignored and the current one is kept; otherwise the new reference replaces it
     * without copying.
     */
    public void setItems(List<UserRelationBean> items) {
        if (items != null){
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds in place, so the list the caller handed in earlier grows too. When no list is held yet,
     * the new one is adopted through setItems.
     */
    public void appendItems(List<UserRelationBean> items) {
        if (this.items != null){
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            setItems(items);
        }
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
        // The row position doubles as the id, so an id follows the position, not the user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserRelationBean bean = items.get(position);
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag, so recycled rows skip findViewById.
        if (convertView == null){

            convertView = inflater.inflate(R.layout.pushsetting_list_item, null);
            holder = new ViewHolder((PushSettingItem) convertView.findViewById(R.id.push_item));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.item.setUserName(bean.getNickName());
        holder.item.setSignName(bean.getSignInfo());
        holder.item.setUserLevel(bean.getLevel());
        holder.item.setUserSex(bean.getGender());
        if (bean.getPushType() == 1){
            holder.item.setIsPushBtn(true);
        } else {
            holder.item.setIsPushBtn(false);
        }
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),
                holder.item.getAvatar());
        final ViewHolder clickHolder = holder;
        // The listener is set again on every bind, so a recycled row reports the bean now at its
        // position rather than the one it first showed.
        holder.item.getIsPushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onInnerViewClick(clickHolder, bean);
            }
        });
        return convertView;
    }

    public void setAllPushType(int pushType) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPushType(pushType);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts rows whose push type equals the argument; push types [1, 0, 1] give 2 for 1 and 1 for
     * 0.
     */
    public int countPushType(int pushType) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPushType() == pushType) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holds the row's PushSettingItem so the presenter can redraw that one row after a toggle.
     */
    public static class ViewHolder{
        public PushSettingItem item;
        public ViewHolder(PushSettingItem item){
            this.item = item;
        }
    }
}
