/*
 * Adapter for the event list: each row shows the event image, its start and end dates reformatted
 * to month and day, and its title, and tapping the image opens BannerDetailActivity with the
 * event's title and url. It reads the list reference it is given; notifiDataSetChanged swaps in a
 * new list and redraws, as ActivityListFragment does after each load.
 */
package com.rensano.android.main.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLDateUtils;
import com.rensano.android.R;
import com.rensano.android.main.BannerDetailActivity;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.headlinearea.ControlStringLengthUtils;

import java.util.List;

public class EventAdapter extends BaseAdapter
{
	private List<ActivityListBean> activities;
	Context context;
	
	public EventAdapter(List<ActivityListBean> list,Context context)
	{
		this.activities = list;
		this.context = context;
	}

	/**
	 * Index 0 gives the text before the first colon, any other index the text after it, so "12:30"
	 * gives "12" and "30". With no colon, index 0 throws and other indexes return the whole
	 * string.
	 */
	final String splitPart(String time,int index){
		
		if (index == 0) 
			return time.substring(0, time.indexOf(":"));
		 else 
			return  time.substring(time.indexOf(":")+1, time.length());
		
	}
	
	@Override
	public int getCount()
	{
		return activities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return activities.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		
		EventViewHolder holder = new EventViewHolder(this);
		// A new row stores its holder as the view tag; a recycled row gets it back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activitylist_item_event, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.eventType);
			holder.time = (TextView) convertView.findViewById(R.id.activity_time);
			holder.title = (TextView) convertView.findViewById(R.id.event_introduction);
			convertView.setTag(holder);
		}else {
			holder = (EventViewHolder) convertView.getTag();
		}

		ActivityListBean bean = activities.get(position);
		
		VLApplication.instance().getModel(Xiu8ImageLoaderModel.class)
				.displayImage(Xiu8ImageUrlUtils.getEventListIcon(bean.img), holder.icon);
		
		// Dates arrive as yyyy-MM-dd and are shown as MM.dd.
		String startTime = VLDateUtils.stringToDateAndToDateTime(bean.startTime,"yyyy-MM-dd", "MM.dd");
		String endTime =  VLDateUtils.stringToDateAndToDateTime(bean.endTime, "yyyy-MM-dd","MM.dd");
		
		holder.time.setText("活动时间："+startTime+"-"+endTime);
		
		holder.title.setText( ControlStringLengthUtils.controlStringLength(bean.title, ControlStringLengthUtils.EIGHT));
		
		// Set on every bind, so a recycled row opens the event now at this position, not the one
		// it showed before.
		holder.icon.setOnClickListener(new EventItemClickListener(this, bean));
		return convertView;
	}

	public void notifiDataSetChanged(List<ActivityListBean> list)
	{
		this.activities = list;
		notifyDataSetChanged();
	}

	/** 行内视图 */
	static final class EventViewHolder {
		ImageView icon;
		TextView time;
		TextView title;

		EventViewHolder(EventAdapter adapter) {
		}
	}

	/** 点活动图打开活动详情页 */
	static final class EventItemClickListener implements View.OnClickListener {
		private final EventAdapter adapter;
		private final ActivityListBean bean;

		EventItemClickListener(EventAdapter adapter, ActivityListBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			BannerDetailActivity.startSelf(adapter.context, bean.title, bean.url);
		}
	}
}
