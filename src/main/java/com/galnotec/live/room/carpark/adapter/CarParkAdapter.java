/*
 * Shows a horizontal strip of parking slots: each entry with a user is drawn as a car card with a
 * name, a car image and a noble badge, and every other entry is drawn as an empty slot.
 * setCarParks copies the given list and pads it to at least five entries. getItemViewType then
 * picks the layout for each entry. Both holder types report clicks through the one
 * OnItemClickListener: a car card passes its user's id, and an empty slot passes nothing.
 */
package com.galnotec.live.room.carpark.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.carpark.bean.CarParkBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CarParkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The adapter's own copy of the data; setCarParks refills it element by element, so the
     * caller's list object is not kept here.
     */
    private List<CarParkBean> carParkBeans=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public CarParkAdapter(Context context) {
        this.context=context;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a car slot and type 1 an empty slot; onCreateViewHolder branches on these two
        // values.
        return carParkBeans.get(position).getUser()!=null?0:1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        if (viewType==0){
            View view=inflater.inflate(R.layout.carpark_item,parent,false);
            ViewGroup.LayoutParams params=view.getLayoutParams();
            // Each slot is 1/3.5 of the screen width, so about three and a half slots fit; a width
            // of 1080 gives 308.57, which the int cast truncates to 308.
            params.width=(int)(VLDensityUtils.getScreenWidth()/3.5);
            view.setLayoutParams(params);
            viewHolder=new CarHolder(view);
        }else {
            View view=inflater.inflate(R.layout.carpark_empty_item,parent,false);
            ViewGroup.LayoutParams params=view.getLayoutParams();
            params.width=(int)(VLDensityUtils.getScreenWidth()/3.5);
            view.setLayoutParams(params);
            viewHolder=new EmptyHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only car holders are bound; empty slots keep their inflated layout unchanged.
        if (holder.getClass() == CarHolder.class){
            CarHolder carHolder=(CarHolder)holder;
            carHolder.nameText.setText(VLTextUtils.checkName(carParkBeans.get(position).getUser().getNickName(),6));
            // The car image URL is built from the car id as text, and the loader's default display
            // options are used.
            WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getCarUrl(carParkBeans.get(position).getCarId()+""),
                    carHolder.avatarImage,
                    WboImageLoaderModel.getInstance().getDefaultOptions());
            carHolder.nobleImage.setImageResource(WboImageUrlUtils.getDrawableResId("noble_",carParkBeans.get(position).getUser().getNobleLevel()+""));
        }
    }

    @Override
    public int getItemCount() {
        return carParkBeans.size();
    }

    /**
     * Replaces all items with the given list and redraws the whole strip; for example, two cars
     * become two car slots followed by three empty slots, while seven cars get no padding.
     */
    public void setCarParks(List<CarParkBean> carParkBeans){
        this.carParkBeans.clear();
        this.carParkBeans.addAll(carParkBeans);
        // pad with empty slots so at least five places are shown
        while (this.carParkBeans.size()<5){
            this.carParkBeans.add(new CarParkBean());
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }

    @NBSInstrumented
    class CarHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView avatarImage,nobleImage;
        TextView nameText;
        public CarHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            avatarImage=(ImageView)itemView.findViewById(R.id.carpark_iv_content);
            nameText=(TextView)itemView.findViewById(R.id.carpark_tv_name);
            nobleImage=(ImageView)itemView.findViewById(R.id.carpark_iv_noble);
        }

        @Override
        public void onClick(View view) {
            // The enter and exit calls bracket the whole click handling for the tracing engine.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // getAdapterPosition returns NO_POSITION while the adapter is between updates, so the
            // click is dropped then instead of indexing the list with -1.
            int position=getAdapterPosition();
            if (itemClickListener!=null && position!=RecyclerView.NO_POSITION){
                // Car holders are only created for entries whose user is not null, so getUser()
                // here is the parked car's owner.
                itemClickListener.onItemClick(view,carParkBeans.get(position).getUser().getUserId());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    class EmptyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public EmptyHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Empty slots carry no user, so only the event itself is reported.
            if (itemClickListener!=null){
                itemClickListener.onEmptyItemClick();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Callback for slot taps: onItemClick gets the tapped view and the parked user's id, and
     * onEmptyItemClick fires for a padding slot.
     */
    public interface OnItemClickListener{
        void onItemClick(View itemView,long userId);
        void onEmptyItemClick();
    }
}
