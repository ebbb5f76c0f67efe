/*
 * Lists pairs of a star user and a fan user for one period. The period type fixed in the
 * constructor picks a week layout (types 0 and 1) or a month layout (types 2 and 3). getView runs
 * two switches on that type. The first finds or builds the view holder and attaches avatar click
 * handlers, and the second binds the pair's data. Avatar taps report the star's or the fan's user
 * id through the listener.
 */
package com.galnotec.live.rank.homerank.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.homerank.bean.LoversInfo;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 周月最佳情侣item适配器
 */
public class LoversAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LoversInfo> items;
	/**
	 * Fixed for the adapter's lifetime. Every row of one adapter therefore uses the same layout
	 * and holder class.
	 */
	private int type;

	private OnItemClickListener listener;
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Implemented by the host to receive the user id of a tapped avatar.
	 */
	public interface OnItemClickListener{
		public void onUserIdClick(long userId);
	}

	public LoversAdapter(Context context, int type) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<LoversInfo>();
		this.type = type;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final LoversInfo info = items.get(position);
		final WeekViewHolder weekHolder;
		final MonthViewHolder monthHolder;

		// The first switch only prepares the holder and the click handlers. The data is bound by
		// the second switch below.
		switch (type){
		case 0:
		case 1:
			//周最佳
			if(convertView == null){
				weekHolder = new WeekViewHolder();
				convertView = inflater.inflate(R.layout.item_homerank_lovers_special, parent, false);
				weekHolder.a = (VLRoundImageView) convertView.findViewById(R.id.lovers_special_host_avatar);
				weekHolder.b = (ImageView) convertView.findViewById(R.id.lovers_special_host_level);
				weekHolder.c = (TextView) convertView.findViewById(R.id.lovers_special_host_nick);
				weekHolder.d = (TextView) convertView.findViewById(R.id.lovers_special_volcano_num);
				weekHolder.e = (VLRoundImageView) convertView.findViewById(R.id.lovers_special_fans_avatar);
				weekHolder.f = (ImageView) convertView.findViewById(R.id.lovers_special_fans_level);
				weekHolder.g = (TextView) convertView.findViewById(R.id.lovers_special_fans_nick);
				weekHolder.h = (TextView) convertView.findViewById(R.id.lovers_special_rank_tv);
				weekHolder.i = (ImageView) convertView.findViewById(R.id.lovers_week_state_iv);
				convertView.setTag(weekHolder);
				monthHolder = null;
			}
			else {
				weekHolder = (WeekViewHolder) convertView.getTag();
				monthHolder = null;
			}
			// Handlers are set again on each bind so they refer to the current info. The star
			// avatar reports getUserIdStar and the fan avatar reports getUserId.
			weekHolder.a.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if(listener != null)
						listener.onUserIdClick(info.getUserIdStar());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			weekHolder.e.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if(listener != null)
						listener.onUserIdClick(info.getUserId());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			break;
		case 2:
		case 3:
			//月最佳
			if(convertView == null){
				monthHolder = new MonthViewHolder();
				convertView = inflater.inflate(R.layout.item_homerank_lovers_common, parent, false);
				monthHolder.a = (VLRoundImageView) convertView.findViewById(R.id.lovers_month_host_avatar);
				monthHolder.b = (ImageView) convertView.findViewById(R.id.lovers_month_host_level);
				monthHolder.c = (TextView) convertView.findViewById(R.id.lovers_month_host_nick);
				monthHolder.e = (TextView) convertView.findViewById(R.id.lovers_month_host_num);
				monthHolder.f = (TextView) convertView.findViewById(R.id.lovers_month_fans_num);
				monthHolder.g = (VLRoundImageView) convertView.findViewById(R.id.lovers_month_fans_avatar);
				monthHolder.h = (ImageView) convertView.findViewById(R.id.lovers_month_fans_level);
				monthHolder.i = (TextView) convertView.findViewById(R.id.lovers_month_fans_nick);
				monthHolder.d = (TextView) convertView.findViewById(R.id.lovers_month_rank_tv);
				monthHolder.j = (ImageView) convertView.findViewById(R.id.lovers_month_state_iv);
				convertView.setTag(monthHolder);
				weekHolder = null;
			} else {
				monthHolder = (MonthViewHolder) convertView.getTag();
				weekHolder = null;
			}
			monthHolder.a.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if(listener != null)
						listener.onUserIdClick(info.getUserIdStar());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			monthHolder.g.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if(listener != null)
						listener.onUserIdClick(info.getUserId());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			break;
		// For any other type, no holder is made, nothing is bound, and the given convertView is
		// returned.
		default:
			weekHolder = null;
			monthHolder = null;
			break;
		}

		switch (type){
		case 0:
		case 1:
			//周最佳
			WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatarStar()), weekHolder.a);
			weekHolder.b.setImageResource(WboImageUrlUtils.getBrocastLevelResId(info.getBroadLevel()));
			weekHolder.c.setText(info.getNickNameStar());
			weekHolder.d.setText(info.getNumber() + "个");
			WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatar()), weekHolder.e);
			weekHolder.f.setImageResource(WboImageUrlUtils.getLevelResId(info.getLevel()));
			weekHolder.g.setText(info.getNickName());
			// The rank is one-based: position 0 shows "1".
			weekHolder.h.setText((position + 1) + "");
			// The live-state image shows only when getLiveState is 1.
			if (info.getLiveState() == 1) {
				weekHolder.i.setVisibility(View.VISIBLE);
			} else {
				weekHolder.i.setVisibility(View.GONE);
			}
			break;
		case 2:
		case 3:
			//月最佳
			WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatarStar()), monthHolder.a);
			monthHolder.b.setImageResource(WboImageUrlUtils.getBrocastLevelResId(info.getBroadLevel()));
			monthHolder.c.setText(info.getNickNameStar());
			// The month layout shows both counts: getNumber on the host side and getUserNumber on
			// the fan side. Each count is suffixed with 个.
			monthHolder.e.setText(info.getNumber() + "个");
			monthHolder.f.setText(info.getUserNumber() + "个");
			WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatar()), monthHolder.g);
			monthHolder.h.setImageResource(WboImageUrlUtils.getLevelResId(info.getLevel()));
			monthHolder.i.setText(info.getNickName());
			// The month rank label uses the same one-based rule as the week layout.
			monthHolder.d.setText((position + 1) + "");
			if (info.getLiveState() == 1) {
				monthHolder.j.setVisibility(View.VISIBLE);
			} else {
				monthHolder.j.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		return convertView;
	}

	public class WeekViewHolder{
		VLRoundImageView a;
		ImageView b;
		TextView c;
		TextView d;
		VLRoundImageView e;
		ImageView f;
		TextView g;
		TextView h;
		ImageView i;
	}

	public class MonthViewHolder{
		VLRoundImageView a;
		ImageView b;
		TextView c;
		TextView d;
		TextView e;
		TextView f;
		VLRoundImageView g;
		ImageView h;
		TextView i;
		ImageView j;
	}

	public void addItems(List<LoversInfo> newList) {
		// Appends to the current pairs and then notifies the list to redraw.
		items.addAll(newList);
		notifyDataSetChanged();
	}

	public List<LoversInfo> getItems(){
		// Returns the adapter's own list, not a copy.
		return items;
	}
}
