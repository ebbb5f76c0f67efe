/*
 * Lists gift entries, where each row shows the gift, its name and a top user, and embeds a nested
 * ListView of ranked users for that gift. Tapping a row that already has inner entries flips the
 * expanded flag stored on its GiftStarInfo and rebinds the row on screen through refreshItem.
 * Tapping a row with no inner entries calls the listener's onItemExpandClick instead. Taps on a
 * nested entry report that entry's user id through onUserIdClick. Because the expanded flag lives
 * on the data object and not on the view, it survives view recycling. The type value given to the
 * constructor picks the level icons for both the outer rows and the nested rows.
 */
package com.galnotec.live.rank.homerank.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.homerank.bean.GiftStarInfo;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 礼物之星item适配器
 */
public class GiftStarAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<GiftStarInfo> items;
	/**
	 * Selects the level icon: 3 uses the broadcast level and 4 the user level.
	 * GiftStarInnerAdapter reads the same field.
	 */
	private int type;

	private OnItemOrInnerItemClickListener listener;
	public void setOnItemClickListener(OnItemOrInnerItemClickListener listener){
		this.listener = listener;
	}

	/**
	 * Implemented by the host to handle row taps on entries without inner data, and taps on a
	 * nested user.
	 */
	public interface OnItemOrInnerItemClickListener{
		public void onItemExpandClick(GiftStarInfo info, int position, View view, ViewGroup parent);
		public void onUserIdClick(long userId);
	}

	public GiftStarAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<GiftStarInfo>();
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

	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final View rowView;
		final GiftStarInfo info = items.get(position);

		// A row is inflated and its views are looked up only when there is no recycled view. The
		// holder is kept in the view's tag for later binds.
		if (convertView == null) {
			// holder
			ViewHolder holder = new ViewHolder();

			// inflate rowView
			rowView = inflater.inflate(R.layout.item_homerank_giftstar, parent, false);
			holder.a = (RelativeLayout) rowView.findViewById(R.id.giftstar_unExpland);
			holder.b = (ImageView) rowView.findViewById(R.id.giftstar_gift_iv);
			holder.c = (TextView) rowView.findViewById(R.id.giftstar_giftname);
			holder.e = (ImageView) rowView.findViewById(R.id.giftstar_first_level);
			holder.d = (VLRoundImageView) rowView.findViewById(R.id.giftstar_first_avatar);
			holder.f = (TextView) rowView.findViewById(R.id.giftstart_first_nickname);
			holder.g = (ListView) rowView.findViewById(R.id.giftstart_inner_lv);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
		}

		// The holder is always read from the tag, whether the row was just inflated or reused.
		ViewHolder holder = (ViewHolder) rowView.getTag();

		WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getGiftUrl(info.getGoodsId()), holder.b);
		holder.c.setText(info.getGoodsName());
		WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatar()), holder.d);
		holder.f.setText(info.getNickName());
		// For any type other than 3 or 4, the level image is not set here.
		if(type == 3){
			holder.e.setImageResource(WboImageUrlUtils.getBrocastLevelResId(info.getBroadLevel()));
		} else if(type == 4){
			holder.e.setImageResource(WboImageUrlUtils.getLevelResId(info.getLevel()));
		}
		// The nested list and the collapsed header swap visibility based on the same flag, so only
		// one of them shows at a time.
		holder.g.setVisibility(info.isLvVisible() ? View.VISIBLE : View.GONE);
		holder.a.setVisibility(info.isLvVisible() ? View.GONE : View.VISIBLE);
		if(info.getInnerList() != null && info.getInnerList().size() != 0){
			// The nested list height is set from its entry count. For example, 3 entries give 3 ×
			// dip2px(60), which is 60dp per entry. An empty or null inner list gives height 0.
			holder.g.getLayoutParams().height = (info.getInnerList().size() * VLDensityUtils.dip2px(60)) ;
		} else {
			holder.g.getLayoutParams().height = 0;
		}

		// A new inner adapter is made on every bind, so the nested list shows only this row's
		// getInnerList. Items are added only when that list is non-null.
		final GiftStarInnerAdapter innerAdapter = new GiftStarInnerAdapter(context);
		holder.g.setAdapter(innerAdapter);
		if(info.getInnerList() != null){
			innerAdapter.addItems(info.getInnerList());
		}

		// Here position is the position inside the nested list. It indexes the innerAdapter
		// captured by this bind.
		holder.g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				GiftStarInnerInfo starInnerInfo = innerAdapter.getItems().get(position);
				long userId = starInnerInfo.getUserId();
				if(listener != null){
					listener.onUserIdClick(userId);
				}
				NBSEventTraceEngine.onItemClickExit();
			}
		});

		// The handler captures info, position, rowView and parent from this bind, and each later
		// bind replaces it.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// With inner data, the row toggles in place. Without it, the host is asked to act,
				// and nothing happens if no listener is set.
				if(info.getInnerList() != null && info.getInnerList().size() > 0){
					info.setLvVisible(!info.isLvVisible());
					refreshItem(position, rowView, parent);
				} else {
					if(listener != null){
						listener.onItemExpandClick(info, position, rowView, parent);
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return rowView;
	}

	public class ViewHolder {
		public RelativeLayout a;
		ImageView b;
		TextView c;
		VLRoundImageView d;
		ImageView e;
		TextView f;
		public ListView g;
	}

	public class InnerViewHolder {
		public TextView a;
		public VLRoundImageView b;
		public TextView c;
		public TextView d;
		public ImageView e;
		public ImageView f;
		public ImageView g;
	}

	/**
	 * Appends to the existing rows and then notifies the list to redraw.
	 */
	public void addItems(List<GiftStarInfo> newList) {
		items.addAll(newList);
		notifyDataSetChanged();
	}
	
	public List<GiftStarInfo> getItems(){
		// Returns the adapter's own list. Changes to it reach the adapter, but the list is not
		// notified of them.
		return items;
	}

	/** 刷新指定位置的item */
	public void refreshItem(int position, View convertView, ViewGroup parent) {
		// Only a row on screen is rebound. An off-screen row gets the new state from the flag on
		// its GiftStarInfo when it is next bound. parent must be the ListView.
		int firstVisiblePos = ((ListView) parent).getFirstVisiblePosition();
		int lastVisiblePos = ((ListView) parent).getLastVisiblePosition();
		if (position < firstVisiblePos || position > lastVisiblePos) {
			return;// 如果要更新的position不在可见区域内，则跳过不可见item的绘制
		}
		// The child index is the position minus the first visible position. For example, position
		// 7 with first visible 5 gives child 2, and getView then rebinds that existing view in
		// place.
		View view =  ((ListView) parent).getChildAt(position - firstVisiblePos);
		getView(position, view, parent);
	}

	/**
	 * Binds the ranked users nested in one gift row. It shares the enclosing adapter's type.
	 */
	public class GiftStarInnerAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<GiftStarInnerInfo> items;

		public GiftStarInnerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			items = new ArrayList<GiftStarInnerInfo>();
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
			final GiftStarInnerInfo info = items.get(position);
			final InnerViewHolder holder;
			if (convertView == null) {
				// holder
				holder = new InnerViewHolder();

				// inflate rowView
				convertView = inflater.inflate(R.layout.item_homerank_giftstar_inner, parent, false);
				holder.a = (TextView) convertView.findViewById(R.id.giftstar_inner_rank);
				holder.b = (VLRoundImageView) convertView.findViewById(R.id.giftstar_inner_avatar);
				holder.c = (TextView) convertView.findViewById(R.id.giftstar_inner_nick);
				holder.d = (TextView) convertView.findViewById(R.id.giftstar_inner_num);
				holder.e = (ImageView) convertView.findViewById(R.id.giftstar_inner_gender);
				holder.f = (ImageView) convertView.findViewById(R.id.giftstar_inner_userlevel);
				holder.g = (ImageView) convertView.findViewById(R.id.home_rank_live_iv);
				convertView.setTag(holder);
			} else {
				holder = (InnerViewHolder) convertView.getTag();
			}

			// The rank label is one-based: position 0 shows "NO.1".
			holder.a.setText("NO." + (position + 1));
			WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(info.getAvatar()), holder.b);

			// Non-empty nicknames go through getStrWithEllipsis with a limit of 6. Empty ones
			// clear the text so a recycled view keeps no old name.
			if (!VLTextUtils.isEmpty(info.getNickName())) {
				holder.c.setText(VLTextUtils.getStrWithEllipsis(info.getNickName(), 6));
			} else {
				holder.c.setText("");
			}

			// A gender of 1 gets the male icon. Every other value gets the female icon.
			if(info.getGender() == 1){
				holder.e.setImageResource(R.drawable.global_male);
			} else {
				holder.e.setImageResource(R.drawable.global_female);
			}

			if(type == 3){
				holder.f.setImageResource(WboImageUrlUtils.getBrocastLevelResId(info.getBroadLevel()));
			} else if(type == 4){
				holder.f.setImageResource(WboImageUrlUtils.getLevelResId(info.getLevel()));
			}

			holder.d.setText(info.getGoodsNumber() + "个");

			// Only the first entry gets the first rank colour.
			if (position == 0) {
				holder.a.setTextColor(0xfff5a623);
			} else {
				holder.a.setTextColor(0xff999999);
			}

			// An isGray value of 1 selects the lighter nickname colour. Any other value selects
			// black.
			if (info.getIsGray() == 1) {
				holder.c.setTextColor(0xffcccccc);
			} else {
				holder.c.setTextColor(0xff000000);
			}

			// The live indicator is updated only for type 3. For other types it is left as
			// inflated.
			if (type == 3) {
				if (info.getLiveState() == 1) {
					holder.g.setVisibility(View.VISIBLE);
				} else {
					holder.g.setVisibility(View.GONE);
				}
			}


			return convertView;

		}

		public void addItems(List<GiftStarInnerInfo> newList) {
			items.addAll(newList);
			notifyDataSetChanged();
		}

		public List<GiftStarInnerInfo> getItems(){
			return items;
		}

	}


}
