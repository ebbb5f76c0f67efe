/*
 * Backs the blocked-user list with a BaseAdapter over a List of UserRelationBean. getView fills
 * one UserFllowItem row per bean and recycles rows through a ViewHolder kept in the view tag. A
 * tap on the row's follow text view goes to the injected listener with that row's holder and bean.
 * The list object is shared with whoever passed it in, and appendData and removeItem change it in
 * place.
 */
package com.galnotec.live.relation.black.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class BlackAdapter extends BaseAdapter {
    private List<UserRelationBean> data;
    private Context context;
    private OnInnerViewClickListener<ViewHolder, UserRelationBean> listener;
    private LayoutInflater inflater;

    public BlackAdapter(Context context, List<UserRelationBean> data,
                        OnInnerViewClickListener<ViewHolder, UserRelationBean> listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Null is ignored, so the adapter keeps its current list; this does not notify observers.
     */
    public void setData(List<UserRelationBean> data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Adds into the list object already held, so the caller's list grows too; setData is used only
     * when no list is held yet. Unlike removeItem, this does not notify.
     */
    public void appendData(List<UserRelationBean> data) {
        if (this.data != null) {
            this.data.addAll(data);
        } else {
            setData(data);
        }
    }

    /**
     * Removes the entry that matches by equals and refreshes the list at once.
     */
    public void removeItem(UserRelationBean bean) {
        data.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs a non-null list; the constructor accepts whatever it is given, and only setData or
        // appendData can replace it.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the order of the list, not the beans.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when no recycled row is given; the holder is stored in the tag so a
        // recycled row skips findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.black_list_item, null);
            holder = new ViewHolder((UserFllowItem) view.findViewById(R.id.black_item));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Final copies let the click listener below capture this position's holder and bean.
        final ViewHolder viewHolder = holder;
        final UserRelationBean bean = data.get(i);
        holder.itemView.setUserName(bean.getNickName());
        holder.itemView.setSignName(bean.getSignInfo());
        holder.itemView.setUserLevel(bean.getLevel());
        holder.itemView.setUserSex(bean.getGender());
        holder.itemView.setFollowCounts(R.string.unblack_someone, R.string.black_someone);
        holder.itemView.getLeftView().setNoble(bean.getNobleLevel());
        holder.itemView.setIsFllowTv(true);


        WboImageLoaderModel.getInstance().displayImage(
                WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),
                holder.itemView.getAvatar());

        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row reports its current bean.
        holder.itemView.getIsFllowTv().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view1) {
                        // The tracing engine's enter and exit calls wrap the listener call.
                        NBSEventTraceEngine.onClickEventEnter(view1, this);
                        listener.onInnerViewClick(viewHolder, bean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // Both branches are needed because a recycled row keeps the visibility from its earlier
        // position; only the top row hides its line.
        if (i == 0) {
            holder.itemView.setLineVisibility(View.GONE);
        } else {
            holder.itemView.setLineVisibility(View.VISIBLE);
        }
        return view;
    }

    public static class ViewHolder {
        public UserFllowItem itemView;

        public ViewHolder(UserFllowItem itemView) {
            this.itemView = itemView;
        }
    }
}
