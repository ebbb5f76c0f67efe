/*
 * Binds relation beans to recycled follow list rows through a BaseAdapter. setItems replaces the
 * held list, and addItems appends to it or adopts the given list when none is held; both ask the
 * list to redraw. getView reuses rows through a ViewHolder tag, picks the avatar URL by whether
 * the bean is an official room, and passes clicks on the follow control to the listener with that
 * row's holder and bean.
 */
package com.galnotec.live.relation.fllow.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class FllowAdapter extends BaseAdapter {
    private List<UserRelationBean> items;
    private LayoutInflater inflater;
    private OnInnerViewClickListener<ViewHolder, UserRelationBean> listener;
    public FllowAdapter(Context context, List<UserRelationBean> items, OnInnerViewClickListener<ViewHolder, UserRelationBean> onInnerViewClickListener) {
        this.inflater=LayoutInflater.from(context.getApplicationContext());
        this.items=items;
        this.listener=onInnerViewClickListener;
    }
    /**
     * A null list is ignored, so the adapter keeps its previous items.
     */
    public void setItems(List<UserRelationBean> items) {
        if(items!=null){
            this.items=items;
            notifyDataSetChanged ();
        }
    }
    /**
     * Appends into the held list object itself, which is the caller's list, so the caller's list
     * grows too.
     */
    public void addItems(List<UserRelationBean> items) {
        if(this.items!=null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }else{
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder ;


       // A row is inflated only when no recycled view is given, and the holder is kept as the
       // view's tag for later reuse.
       if(view==null){
           view=inflater.inflate(R.layout.fllow_list_item,null);
           viewHolder=new ViewHolder((UserFllowItem) view.findViewById(R.id.fllow_item));
           view.setTag(viewHolder);

       }else{
           viewHolder= (ViewHolder) view.getTag();
       }
        final UserRelationBean bean= items.get(i);
        viewHolder.itemView.setUserName(bean.getNickName());
        viewHolder.itemView.setSignName(bean.getSignInfo());
        viewHolder.itemView.setUserLevel(bean.getLevel());
        viewHolder.itemView.setUserSex(bean.getGender());
        viewHolder.itemView.setFollowCounts(R.string.fllowing,R.string.unfllow);
        viewHolder.itemView.getLeftView().setNoble(bean.getNobleLevel());
        // The first row hides its separator line, and every later row shows it.
        if(i==0){
            viewHolder.itemView.setLineVisibility(View.GONE);
        }else {
            viewHolder.itemView.setLineVisibility(View.VISIBLE);
        }
        // Only a flag of exactly 1 shows the followed state.
        if(bean.getIsFollow()==1){
            viewHolder.itemView.setIsFllowTv(true);
        }else {
            viewHolder.itemView.setIsFllowTv(false);
        }
        // For official-room beans the avatar path is resolved with the root image URL; for other
        // beans it uses the medium avatar URL.
        if(bean.isOfficialRoom()){
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getImageRootUrl(bean.getAvatar()),viewHolder.itemView.getAvatar());
        }else
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),viewHolder.itemView.getAvatar());
        // The listener is set again on each bind so that a recycled row reports its current bean.
        viewHolder.itemView.getIsFllowTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInnerViewClick(viewHolder,bean);
            }
        });
        return view;
    }
    /**
     * Passed back through the click listener so that a follow change can redraw just this row.
     */
    public static class ViewHolder{
        public UserFllowItem itemView;
        public ViewHolder(UserFllowItem fllowItem){
            this.itemView=fllowItem;
        }


    }
}
